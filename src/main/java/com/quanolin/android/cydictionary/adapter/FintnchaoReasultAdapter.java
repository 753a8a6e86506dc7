/*
 * Renders search results where each row is one syllable: its text, a speaker icon when a sound
 * file is known, a grid of characters from the row's getSzhcn list, and a "more" link. The
 * constructor fetches a syllable-to-sound map once from ChaoYinDao. The map is keyed by type plus
 * the initial and vowel of the first list item, and getView looks each row's syllable up in it.
 * Missing sound files are fetched by DownloadSoundRunnable on a new thread, and PlaySound plays
 * the local copy on tap. Taps on the grid open WordDetailActivity, and taps on the link open
 * MoreHomophoneActivity.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.MoreHomophoneActivity;
import com.quanolin.android.cydictionary.activity.WordDetailActivity;
import com.quanolin.android.cydictionary.db.ChaoYinDao;
import com.quanolin.android.cydictionary.model.ChaoYinInfo;
import com.quanolin.android.cydictionary.model.FiftnchaoDataInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class FintnchaoReasultAdapter extends BaseAdapter { 
    
    private LayoutInflater mInflater = null;
    private String type;
    private List<FiftnchaoDataInfo> list;
    private List<String> strlist;
    private  Context context;
    private ChaoYinDao cyd;
    private String word;
    /**
     * The list must hold at least one item, since list.get(0) is read here; an empty list throws
     * IndexOutOfBoundsException before smap is set.
     */
    public FintnchaoReasultAdapter(Context context, List<FiftnchaoDataInfo> list,String type) {  
        this.type=type;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);  
        this.context=context;
        cyd=new ChaoYinDao(context);
        Log.v("aaaaaaaaaaaaaaaaaaaa",type);
        Log.v("aaaaaaaaaaaaaaaaaaaa",list.get(0).getInitial());
        
        Log.v("aaaaaaaaaaaaaaaaaaaa",list.get(0).getVowel());
        // Only the first item's initial and vowel are passed, so every row's syllable is looked up
        // in this one map.
        smap=cyd.getSoundBySym(type,list.get(0).getInitial(), list.get(0).getVowel());
        
        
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
      
    /**
     * Maps syllable text to sound info. It is filled once in the constructor and is only read
     * after that.
     */
    private   Map<String,ChaoYinInfo> smap;
    public View getView(final int position, View convertView, ViewGroup parent) {  
        final ViewHolder holder;  
        if (convertView == null) {  
            holder = new ViewHolder();    
            convertView = mInflater.inflate(R.layout.fintnchao_srchreasult_body_main_block,null);  
            holder.gv_words = (GridView)convertView.findViewById(R.id.english_gv);  
            holder.tv_more=(TextView)convertView.findViewById(R.id.fintnchao_srchreasult_more_tv);
            holder.iv_sound=(ImageView)convertView.findViewById(R.id.fintnchao_srchreasult_sound_iv);
            holder.tv_syllable=(TextView)convertView.findViewById(R.id.fintnchao_srchreasult_sound_tv);
            // The listener is attached once per inflated view and reads the row index from the tag
            // set at each bind. A recycled view therefore opens the homophones of the row it now
            // shows, not the row it was created for.
            holder.tv_more.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					Intent it = new Intent(context,MoreHomophoneActivity.class);	
					Bundle bundle = new Bundle(); 
					bundle.putString("initial",list.get(position).getInitial());
					bundle.putString("vowel",list.get(position).getVowel());
					bundle.putString("syllable", list.get(position).getSpinyin_syllable());
					bundle.putString("stype", type);
					bundle.putString("word", word);
					it.putExtras(bundle);
					context.startActivity(it);
				}
            	
            });
            convertView.setTag(holder);  
        }else {  
            holder = (ViewHolder)convertView.getTag();  
        }  
        // Must be refreshed on every bind, recycled or not, because the "more" listener depends on
        // it.
        holder.tv_more.setTag(position);
        String syllable=list.get(position).getSpinyin_syllable();
        // The icon appears only when the map has the syllable and its sound name is non-null and
        // non-empty. Otherwise INVISIBLE hides it but keeps its space, so the rows stay aligned.
        if(smap.containsKey(syllable)&&smap.get(syllable).getSsound()!=null&&!smap.get(syllable).getSsound().equals("")){
        	holder.iv_sound.setVisibility(View.VISIBLE);      
        	holder.iv_sound.setOnClickListener(new PlaySound(smap.get(syllable).getSsound()));
        	
        	String spath=smap.get(syllable).getSsound();
        	File f=new File(GlobalParams.DIR_SOUND+spath);
        	// The existence check runs on each bind, so a row whose file is still absent starts a
        	// download thread each time it is bound.
        	if(!f.exists()){
        		new Thread(new DownloadSoundRunnable(spath)).start();
        	}
        }else{
        	holder.iv_sound.setVisibility(View.INVISIBLE);
        }
        strlist=list.get(position).getSzhcn();
        // A fresh NewchaoAdapter and click listener are set on every bind, so the grid shows this
        // row's characters even in a recycled view.
        NewchaoAdapter wsa = new NewchaoAdapter(context, strlist);  
        holder.gv_words.setAdapter(wsa);  
        holder.gv_words.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            // This position is the grid cell and shadows the row position; the cell item's text is
            // sent as the "simplified" extra.
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                    long id) {   
            	   Intent intent =new Intent(context,WordDetailActivity.class);
   				
   				intent.putExtra("simplified", parent.getAdapter().getItem(position).toString());
   				context.startActivity(intent);
            }  
        });  
        
        holder.tv_syllable.setText(list.get(position).getSpinyin_syllable());
        return convertView;  
    }    
  
    public  final class ViewHolder{  
        public GridView gv_words;  
        public TextView tv_word;    
        public TextView tv_more;    
        public ImageView iv_sound;    
        public TextView tv_syllable;
        
    }  
    
    /**
     * Fetches one sound file into GlobalParams.DIR_SOUND under the same relative name. It does
     * nothing for a null or empty name or when the file already exists, so an extra start for a
     * file that is already downloaded does no work.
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
    	private String ssound="";
    	public PlaySound(String ssound){
    		
    		this.ssound=ssound;
    	}
		/**
		 * Builds the player with MediaPlayer.create from the local path. If create returns null,
		 * the prepare call throws NullPointerException, and the outer catch turns it into a toast
		 * with the exception text. Errors thrown by prepare itself are only printed. The player is
		 * released on completion or on any exception caught by the outer catch.
		 */
		public void onClick(View v) {
			
			MediaPlayer player = null;
			try{
				String path=GlobalParams.DIR_SOUND+ssound;
				player = MediaPlayer.create(context, Uri.parse(path));
				File f=new File(path);
				if(f.exists()){
					Log.v("文件是否存在","村子啊");
				}else{Log.v("文件是否存在","bucunzai");}
				if(player!=null) {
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
						mp.release();
					}
				});
				player.start();
			}catch(Exception e){
				if (player != null) {
					player.release();
				}
				Toast.makeText(context, "播放音频失败:"+e.toString(), Toast.LENGTH_SHORT).show();
			}
		}
    	
    }
}
