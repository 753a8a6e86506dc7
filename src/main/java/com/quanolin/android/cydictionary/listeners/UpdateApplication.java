/*
 * Checks network availability when the process starts and reacts to numbered messages through a
 * handler. The messages show a prompt when the network is down, run a full dictionary update
 * through DictionaryDataUpdate, or refresh advertisement rows in the background. onCreate posts
 * the no-network message itself; when the network is up it starts a thread with an empty body.
 */
package com.quanolin.android.cydictionary.listeners;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quanolin.android.cydictionary.activity.HomeActivity;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.utils.CheckNetwork;
import com.quanolin.android.cydictionary.utils.DataSuggest;

import java.util.List;

/**
 * 系统初始化检查更新类
 */
public class UpdateApplication extends Application {
    private String TAG = "UpdateApplication";
    /**
     * Message codes for handler; code 3 is handled as the advertisement refresh.
     */
    private static final int Network_Params = 0;
    private static final int APP_UPDATE = 1;
    private static final int DATE_UPDATE = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        CheckNetwork cn = new CheckNetwork(this);
        if (cn.check()) {
            Log.v(TAG, "网络可用");
            Runnable run = new Runnable() {
                @Override
                public void run() {
                }
            };
            new Thread(run).start();
        } else {
            Log.v(TAG, "网络不可用");
            // The handler field is set during construction, before onCreate, so it exists here,
            // and the prompt is shown from the main thread.
            handler.sendMessage(handler.obtainMessage(Network_Params));
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Network_Params: {
                    // The prompt goes through HomeActivity's static instance, which has to exist
                    // when this message is handled.
                    DataSuggest suggest = new DataSuggest(HomeActivity.instance);
                    suggest.Prompt("当前网络不可用,请检查网络状态.");
                }
                break;
                case DATE_UPDATE: {
                    // Built on the main thread, so the update's own handler also binds there while
                    // the table work runs on its worker thread.
                    DictionaryDataUpdate ddu = new DictionaryDataUpdate(UpdateApplication.this);
                    ddu.UpdateExecution();
                }
                break;
                case 3: {//广告数据更新
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            // Database and network calls run on a new thread, away from the main
                            // thread.
                            AddvertiseDao ad = new AddvertiseDao(UpdateApplication.this);
                            /**检查最新广告数据*/
                            String id = ad.getMaxId();
                            Log.v("id", id);
                            List<AddvertiseInfo> addvertiseList;
                            // When a maximum id is stored, it is sent as pkid; otherwise pkid=-1
                            // is sent, as in the full load. In both cases the result replaces rows
                            // rather than inserting them.
                            if(id!="") {
                                addvertiseList = CydictionaryData.getAddvertiseData("http://www.dictdata.example/mashx/addvertise.ashx?pkid="+id);
                                if (addvertiseList != null && addvertiseList.size() > 0) {
                                    AddvertiseDao addvertisedao = new AddvertiseDao(UpdateApplication.this);
                                    addvertisedao.replace(addvertiseList);
                                    }
                             }else{
                                addvertiseList = CydictionaryData.getAddvertiseData("http://www.dictdata.example/mashx/addvertise.ashx?pkid=-1");
                                if (addvertiseList != null && addvertiseList.size() > 0) {
                                    AddvertiseDao addvertisedao = new AddvertiseDao(UpdateApplication.this);
                                    addvertisedao.replace(addvertiseList);
                                    }
                                }
                            }
                    };
                    new Thread(run).start();
                }
                break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
