/*
 * Lists the 潮语十五音 readings of a word, showing the initial, vowel, syllable and homophones of each
 * PolyphoneInfo. On every bind, ChaoYinDao looks up the sound file name for the reading. If that
 * file is not in the sound directory, a thread starts to download it. The sound icon appears only
 * when a name was found, and clicking it plays the file through a new MediaPlayer. The download
 * does not notify the list; playback opens the file only at click time. The "more" text opens
 * MoreHomophoneActivity exactly as the plain reading list does, reading the row position from its
 * tag.
 */
package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.MoreHomophoneActivity;
import com.quanolin.android.cydictionary.db.ChaoYinDao;
import com.quanolin.android.cydictionary.model.PolyphoneInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 潮语十五音列表
 *
 */
public class FifChaoyinAdapter extends BaseAdapter {
	private LayoutInflater mInflater=null;
	private List<PolyphoneInfo> list;	
	private Context context;
	private String word;
	/**
	 * Created once per adapter and queried on every getView, so each bind costs a database lookup.
	 */
	private ChaoYinDao cdao;

	public FifChaoyinAdapter(Context context, List<PolyphoneInfo> list,String word){
		this.list=list;
		mInflater=LayoutInflater.from(context);
		this.context = context;
		this.word = word;
		cdao = new ChaoYinDao(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder=new ViewHolder(); 
			convertView = mInflater.inflate(R.layout.detail_body_ori, null);
			holder.tv_spinyin = (TextView)convertView.findViewById(R.id.spinyin_tv);//拼音文本
			holder.tv_spinyin_content = (TextView)convertView.findViewById(R.id.spinyin_content_tv);//拼音值文本
			holder.tv_shomophone = (TextView)convertView.findViewById(R.id.shomophone_tv);//同音字文本
			holder.tv_more = (TextView)convertView.findViewById(R.id.more_tv);//更多
			holder.tv_initial = (TextView)convertView.findViewById(R.id.initial_tv);//声母文本
			holder.tv_initial_content = (TextView)convertView.findViewById(R.id.initial_content_tv);//声母值文本
			holder.tv_vowel = (TextView)convertView.findViewById(R.id.vowel_tv);//韵母文本
			holder.tv_vowel_content = (TextView)convertView.findViewById(R.id.vowel_content_tv);//韵母值文本
			holder.tv_syllable = (TextView)convertView.findViewById(R.id.syllable_tv);//音节文本
			holder.tv_syllable_content = (TextView)convertView.findViewById(R.id.syllable_content_tv);//音节值文本
			holder.iv_sound = (ImageView)convertView.findViewById(R.id.pinyin_iv);
			holder.tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag refreshed on every bind, not from the
					// getView parameter, so a recycled view opens its current entry.
					int position = (Integer) v.getTag();
					Log.v("aa", list.get(position).getInitial());
					Intent it = new Intent(context, MoreHomophoneActivity.class);
					Bundle bundle = new Bundle(); 
					bundle.putString("initial", list.get(position).getInitial());
					bundle.putString("vowel", list.get(position).getVowel());	
					bundle.putString("syllable", list.get(position).getSyllable());	
					bundle.putString("stype", list.get(position).getStype());	
					bundle.putString("word", word);
					it.putExtras(bundle); 
					context.startActivity(it);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Must be refreshed on each bind, recycled views included, because the "more" listener
		// depends on it.
		holder.tv_more.setTag(position);
		
		//根据拼音值设置小标题（声母、韵母、音节）
		holder.tv_initial_content.setText("字母:" + list.get(position).getInitial());
		holder.tv_vowel.setText("韵母：");
		holder.tv_vowel_content.setText(list.get(position).getVowel());
		holder.tv_syllable.setText("音节");
		holder.tv_syllable_content.setText(list.get(position).getSyllable());
		holder.tv_shomophone.setText(list.get(position).getPolyphone());
		
		//获取声音文件，不存在则下载，并设置播放事件
		String ssound = cdao.getSoundByPinYin("潮语十五音", list.get(position).getInitial(), list.get(position).getVowel(), list.get(position).getSyllable());
		File f = new File(GlobalParams.DIR_SOUND + ssound);
		if(!f.exists()){//下载此声音
			// A thread starts on every bind while the file is missing, even for a null or empty
			// name; the runnable itself filters those cases out.
			new Thread(new DownloadSoundRunnable(ssound)).start();
		}
		// The icon is hidden when no sound name was found, so there is nothing to click.
		if(ssound == null || ssound.equals("")){
			holder.iv_sound.setVisibility(View.GONE);
		} else{
			holder.iv_sound.setVisibility(View.VISIBLE);
			// A new listener bound to this row's file name is set on every bind, replacing the one
			// a recycled view held.
			holder.iv_sound.setOnClickListener(new PlaySound(ssound));
		}
		return convertView;
	}
	
	/**
	 * 线程：下载音频
	 * 
	 */
	public class DownloadSoundRunnable implements Runnable {
		public String spath = "";

		public DownloadSoundRunnable(String p) {
			spath = p;
		}

		@Override
		public void run() {
			// Nothing to fetch for an entry with no sound name; without this check the request
			// would be built from an empty or "null" path.
			if (spath == null || spath.equals("")) {
				return;
			}
			File f = new File(GlobalParams.DIR_SOUND + spath);
			// Checked again because the file may have been saved between getView and this run, for
			// example by a thread started on an earlier bind of the same row.
			if (!f.exists()) {// 下载此声音
				NetWorkHelper.downLoad(
						"http://www.files.example/" + spath,
						GlobalParams.DIR_SOUND + spath);
				Log.v("下载音频文件", GlobalParams.DIR_SOUND + spath);
			}
		}
	}
	
	/**
	 * 播放声音事件
	 * 
	 */
	public class PlaySound implements View.OnClickListener{
		private String ssound = "";
		public PlaySound(String ssound){
			this.ssound = ssound;
		}
		
		@Override
		public void onClick(View v) {
			MediaPlayer player = null;
			try {
				String path = GlobalParams.DIR_SOUND + ssound;
				// create returns null when the file cannot be opened, for example before the
				// download has finished; the later prepare call then throws, and the outer catch
				// shows the failure toast.
				player = MediaPlayer.create(context,
						Uri.parse(path));

				File f = new File(path);
				if (f.exists()) {// 文件存在
					Log.v("文件是否存在", "村子啊");
				} else {
					Log.v("文件是否存在", "bucunzai");
				}

				// MediaPlayer.create returns an already prepared player, so it is stopped first;
				// calling prepare on it without stopping would throw IllegalStateException.
				if (player != null) {
					player.stop();
				}

				try {
					player.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						// Each click makes a new player, and releasing it when playback ends frees
						// it.
						mp.release();
					}
				});
				player.start();
			} catch (Exception e) {
				// Releases a player that was created before the failure, so a failed click does
				// not keep one open.
				if (player != null) {
					player.release();
				}
				Toast.makeText(context, "播放音频失败:" + e.toString(),
						Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	
	public final class ViewHolder{
    	public TextView tv_spinyin;//拼音文本
    	public TextView tv_spinyin_content;//拼音值文本
    	public TextView tv_initial;//声母文本
    	public TextView tv_initial_content;//声母值文本
    	public TextView tv_vowel;//韵母文本
    	public TextView tv_vowel_content;//韵母值文本
    	public TextView tv_syllable;//音节文本
    	public TextView tv_syllable_content;//音节值文本
    	public TextView tv_shomophone;//同音字文本
    	public TextView tv_more;//更多
    	public ImageView iv_sound;//声音控件
    }
}
