/*
 * Feeds a ListView with calligraphy entries, each row showing a title, an author, a picture and a
 * link text. getView draws the picture from the image directory when its file is there; otherwise
 * it clears the picture and starts a thread that downloads the file. After a successful download,
 * that thread posts a message to the handler 500 ms later. The handler then finds the row's
 * ImageView in the ListView by its "pic"+pkid tag and draws the file. Both paths scale the picture
 * to the screen width minus a dimension, keeping its aspect ratio. addList and clear change only
 * the backing list and do not notify the ListView.
 */
package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.UnionDetailActivity;
import com.quanolin.android.cydictionary.model.CalligraphyInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CalligraphyAdapter extends BaseAdapter {
	
	/**
	 * Starts empty and changes only through addList and clear, so getCount is zero until the first
	 * addList.
	 */
	private List<CalligraphyInfo> list = new ArrayList<CalligraphyInfo>();//列表数据
	private Context context;
	/**
	 * Used only by the handler, which looks up the row's ImageView by tag when a download
	 * finishes; the view is not held anywhere else.
	 */
	private ListView lv;

	public CalligraphyAdapter(Context context,ListView lv) {
		this.context = context;
		this.lv = lv;
	}
	
	/**
	 * Appends after the existing entries, so calling it page by page keeps earlier rows;
	 * duplicates are not filtered.
	 */
	public void addList(List<CalligraphyInfo> sublist){
		list.addAll(sublist);
	}
	
	public void clear() {
		this.list.clear();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row view already carries its holder as a tag, so the child views are looked
		// up once per inflated view rather than once per bind.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calligraphy_item, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.title_tv);
			holder.tv_auth = (TextView) convertView
					.findViewById(R.id.sauth_tv);
			holder.tv_fml= (TextView) convertView
					.findViewById(R.id.fml_tv);
			holder.iv_pic = (ImageView) convertView
					.findViewById(R.id.spic_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CalligraphyInfo info = (CalligraphyInfo)getItem(position);
		holder.tv_title.setText(info.getStitle());
		holder.tv_auth.setText(info.getSauth());
		
		//判断文件是否存在，如果存在则直接显示，如果不存在，则进行下载
		try{
			File f = new File(GlobalParams.DIR_IMG + info.getSpic());
			if(!f.exists()){
				Log.v("下载图片文件", GlobalParams.DIR_IMG + info.getSpic());
				// The tag is set before the thread starts so the handler can find this view later;
				// clearing the drawable stops a recycled view from showing the previous entry's
				// picture while the file loads.
				holder.iv_pic.setTag("pic"+info.getPkid());
				holder.iv_pic.setImageDrawable(null);
				new Thread(new DownLoadPicRunnable(info)).start();
			} else {
				// The tag is reset here as well, so a recycled view no longer matches the pkid of
				// the entry it showed before, and a late download for that entry cannot draw into
				// it.
				holder.iv_pic.setTag("pic"+info.getPkid());
				Bitmap bm = BitmapFactory.decodeFile(GlobalParams.DIR_IMG + info.getSpic());
				holder.iv_pic.setImageBitmap(bm);
				ViewGroup.LayoutParams params = holder.iv_pic.getLayoutParams();
				// For example, a width of 1000 and a 400x600 bitmap give a height of 1000 * 600 /
				// 400 = 1500, keeping the picture's proportions.
				params.width = ScreenUtils.getScreenWidth(context) - (int)(context.getResources().getDimension(R.dimen.common_calligraphy_item));
				params.height = params.width * bm.getHeight() / bm.getWidth();
				holder.iv_pic.setLayoutParams(params);
			}
		} catch(Exception e){
			
		}
		
		// Copied into a final local so the click listener below can use it after getView returns.
		final int articleId = info.getNarticel_id();
		// An article id of 0 hides the picture and leaves the fml text without a link. Any other id
		// shows the picture and makes the fml text open UnionDetailActivity with the id in the
		// "id" extra.
		if(articleId == 0){
			holder.iv_pic.setVisibility(View.GONE);
			// Clearing is needed because a recycled view may still hold a listener that opens the
			// article of an earlier row.
			holder.tv_fml.setOnClickListener(null);
		} else {
			holder.iv_pic.setVisibility(View.VISIBLE);
			//添加跳转到联合详情页的事件
			holder.tv_fml.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, UnionDetailActivity.class);
					intent.putExtra("id", articleId);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	private final class ViewHolder {
		public TextView tv_title;//标题
		public TextView tv_auth;//作者
		public TextView tv_fml;//访问详情文本链接
		public ImageView iv_pic;//文章图片
	}
	
	/**
     * 图片下载完成后显示图片
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
			// Only what == 1, which the download thread sends, is handled; any other message is
			// ignored.
			switch (msg.what) { 
			case 1: 
				int pkid = msg.getData().getInt("tag");
				String spic = msg.getData().getString("spic");
				//根据标签找到图片控件并设置图片
				
				ImageView iv_pic = (ImageView)lv.findViewWithTag("pic"+pkid);
				String filePath = GlobalParams.DIR_IMG + spic;
				File f = new File(filePath);
				// iv_pic is null when no view in the ListView currently carries this pkid's tag,
				// for example after the row scrolled away or its view was reused for another
				// entry; the picture then waits for the next getView, which finds the file already
				// saved.
				if(f.exists() && iv_pic != null){//图片文件存在，并且图片控件非空
					Bitmap bm = BitmapFactory.decodeFile(GlobalParams.DIR_IMG + spic);
					iv_pic.setImageBitmap(bm);
					ViewGroup.LayoutParams params = iv_pic.getLayoutParams();
					params.width = ScreenUtils.getScreenWidth(context) - (int)(context.getResources().getDimension(R.dimen.common_calligraphy_item));
					params.height = params.width * bm.getHeight() / bm.getWidth();
					iv_pic.setLayoutParams(params);
				}
				break; 
			} 
        };
    };
    
    /**
	 * 图片下载线程<br>
	 * 功能说明：<br>
	 * 下载图片并保存到图片目录中，成功后通知界面显示图片。
	 */
	private class DownLoadPicRunnable implements Runnable {

		private CalligraphyInfo info;

		public DownLoadPicRunnable(CalligraphyInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			// downLoad reports success as a boolean; on failure nothing is posted, so the row
			// stays blank until getView runs again and starts another download.
			boolean issuccess = NetWorkHelper.downLoad(
					"http://www.files.example/" + info.getSpic(),
					GlobalParams.DIR_IMG+info.getSpic());
			if (issuccess) {// 如果图片下载成功
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putInt("tag", info.getPkid());
				bundle.putString("spic", info.getSpic());
				msg.setData(bundle);
				// The message runs on the thread whose looper the handler was created with, so the
				// view changes happen there rather than on this download thread.
				handler.sendMessageDelayed(msg, 500);
			}
		}
	}
}
