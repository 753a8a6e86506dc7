/*
 * Lists the readings of one word, one row per PolyphoneInfo, showing its pinyin forms, syllable
 * and polyphone text. Each row also has a "more" link to MoreHomophoneActivity carrying the row's
 * initial, vowel, syllable and type plus the adapter's word. When type is not 1, each bind asks
 * ChaoYinDao for the row's sound file by initial, vowel and syllable under a fixed dictionary
 * name. It then starts DownloadSoundRunnable if the file is missing and wires PlaySound to the
 * speaker icon. With type 1 the icon is gone and no database or file work happens.
 */
package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import java.util.List;

public class SoundAdapter extends BaseAdapter { 
    
    private LayoutInflater mInflater = null;  
    /**
     * The default is overwritten by the constructor; 1 hides sound, and any other value enables
     * it.
     */
    private int type=1;
    private List<PolyphoneInfo> list;  
    private  Context context;
    private String word;
    private  ChaoYinDao cdao;
    
    
    public SoundAdapter(Context context, List<PolyphoneInfo> list,String word,int type) {  
        this.list = list;  
        this.mInflater = LayoutInflater.from(context);  
        this.context=context;
        this.word=word;
        this.type=type;
        cdao=new ChaoYinDao(context);
    }  
    public int getCount() {  
        return list.size();  
    }  
    public Object getItem(int position) {  
        return list.get(position);  
    }  
    public long getItemId(int position) {  
        return position;  
    }  
      
    public View getView(final int position, View convertView, ViewGroup parent) {  
        final ViewHolder holder;  
        if (convertView == null) {  
            holder = new ViewHolder();    
            convertView = mInflater.inflate(R.layout.detail_body_ori,null);  
            holder.tv_spinyin=(TextView)convertView.findViewById(R.id.spinyin_tv);
            holder.tv_spinyin_content=(TextView)convertView.findViewById(R.id.spinyin_content_tv);
            holder.tv_shomophone=(TextView)convertView.findViewById(R.id.shomophone_tv);
            holder.tv_more=(TextView)convertView.findViewById(R.id.more_tv);
            holder.tv_initial=(TextView)convertView.findViewById(R.id.initial_tv);
            holder.tv_initial_content=(TextView)convertView.findViewById(R.id.initial_content_tv);
            holder.tv_vowel=(TextView)convertView.findViewById(R.id.vowel_tv);
            holder.tv_vowel_content=(TextView)convertView.findViewById(R.id.vowel_content_tv);
            holder.tv_syllable=(TextView)convertView.findViewById(R.id.syllable_tv);
            holder.tv_syllable_content=(TextView)convertView.findViewById(R.id.syllable_content_tv);
            holder.iv_sound=(ImageView)convertView.findViewById(R.id.pinyin_iv);
            // Attached only when the view is inflated; the row index comes from the tag refreshed
            // on every bind below, so recycled views open the row they currently show.
            holder.tv_more.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					int position = (Integer) v.getTag();
					Log.v("aa", list.get(position).getInitial());
					Intent it = new Intent(context,MoreHomophoneActivity.class);	
					Bundle bundle = new Bundle();    
					PolyphoneInfo pi=list.get(position);
					bundle.putString("initial",pi.getInitial());
					bundle.putString("vowel",pi.getVowel());
					bundle.putString("syllable", pi.getSyllable());
					// The type comes from each row's own getStype rather than from the adapter, so
					// rows in one list can open different types.
					bundle.putString("stype", pi.getStype());
					bundle.putString("word", word);
					it.putExtras(bundle);
					context.startActivity(it);
				}
            	
            });
            convertView.setTag(holder);  
        }else {  
            holder = (ViewHolder)convertView.getTag();  
        }  
        holder.tv_more.setTag(position);
        // Every text is rewritten on each bind. The caption views get fixed labels, and the
        // content views get the row's getSpinyin_cn, getSyllable and getSpinyin values.
        holder.tv_vowel.setText("汉语拼音：");
        holder.tv_vowel_content.setText(list.get(position).getSpinyin_cn());
        holder.tv_syllable.setText("音节");
        holder.tv_syllable_content.setText(list.get(position).getSyllable());
        holder.tv_initial_content.setText(list.get(position).getSpinyin());
        holder.tv_shomophone.setText(list.get(position).getPolyphone());
        // GONE removes the icon's space entirely, unlike INVISIBLE.
        if(type==1){
        	holder.iv_sound.setVisibility(View.GONE);
        }else{
        	// The returned name may be null or empty, and string concatenation turns a null name
        	// into the text null in the path below. The download runnable ignores null or empty
        	// names, so in that case only the visibility branch matters.
        	String ssound=cdao.getSoundByPinYin("新潮汕字典", list.get(position).getInitial(), list.get(position).getVowel(), list.get(position).getSyllable());
        	File f=new File(GlobalParams.DIR_SOUND+ssound);
    		if(!f.exists()){
    			new Thread(new DownloadSoundRunnable(ssound)).start();
    		}
        	// The icon is shown and given a new PlaySound only for a non-empty name; otherwise it
        	// is GONE, so rows without a recording show no icon.
        	if(ssound!=null&&!ssound.equals("")){holder.iv_sound.setVisibility(View.VISIBLE);holder.iv_sound.setOnClickListener(new PlaySound(ssound));}
        	else holder.iv_sound.setVisibility(View.GONE);
        }
        return convertView;  
    }    
  
    public  final class ViewHolder{  
        public TextView tv_spinyin;  
        public TextView tv_spinyin_content;    
        public TextView tv_shomophone;   
        public TextView tv_more; 
        public TextView tv_initial;
        public TextView tv_initial_content;
        public TextView tv_vowel;
        public TextView tv_vowel_content;
        public TextView tv_syllable;
        public TextView tv_syllable_content;
        public ImageView iv_sound;
        
    }  
    
    /**
     * Downloads one sound file in the background into GlobalParams.DIR_SOUND under its relative
     * name. Null or empty names and files already present are skipped, so repeated starts for one
     * file cost only a thread.
     */
    public class DownloadSoundRunnable implements Runnable{
    	public String spath="";
    	public DownloadSoundRunnable(String p){
    		spath=p;
    	}
		public void run() {
			if(spath!=null&&!spath.equals("")){
	    		File f=new File(GlobalParams.DIR_SOUND+spath);
	    		if(!f.exists()){
	    			NetWorkHelper.downLoad("http://www.sounds.example/"+spath, GlobalParams.DIR_SOUND+spath);
	    			Log.v("下载音频文件",GlobalParams.DIR_SOUND+spath);
	    		}
	    	}
		}
    }
    /**
     * 播放音频的onClick
     */
    public class PlaySound implements View.OnClickListener{
    	/**
    	 * Relative name of the sound under GlobalParams.DIR_SOUND, fixed per listener. A new
    	 * listener is made on every bind, so a recycled icon plays the current row's sound.
    	 */
    	private String ssound="";
    	public PlaySound(String ssound){
    		this.ssound=ssound;
    	}
		/**
		 * Each tap creates a new MediaPlayer. prepare() runs synchronously before start(), and any
		 * failure ends in a toast. The player is released when it finishes or fails.
		 */
		public void onClick(View v) {
			MediaPlayer player = null;
			try{    			
				player = new MediaPlayer(); 
				String  path=GlobalParams.DIR_SOUND+ssound;
				player.setDataSource(path);
				player.prepare();
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start(); 
			}catch(Exception e){
				if (player != null) {
					player.release();
				}
				Toast.makeText(context, "播放音频失败", Toast.LENGTH_SHORT).show();
			}
		}
    	
    }
}
