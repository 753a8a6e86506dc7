/*
 * Downloads dictionary tables from the dictionary web service and writes them into local databases
 * through the DAO classes, showing progress in an ongoing status-bar notification. UpdateExecution
 * starts a worker thread that runs UpdateData. UpdateData compares the stored "data" version with
 * the server's. On a first install or a newer server version, it opens TransparentActivity, shows
 * the notification and runs four table steps in a fixed order, ending with the version record.
 * Each step calls Carried, which advances the shared counters and posts to the handler; the
 * handler redraws the notification and clears it once progress reaches max.
 */
package com.quanolin.android.cydictionary.listeners;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.TransparentActivity;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.db.ArticelDao;
import com.quanolin.android.cydictionary.db.ArticeltypeDao;
import com.quanolin.android.cydictionary.db.IdiomsDao;
import com.quanolin.android.cydictionary.db.RadicalDao;
import com.quanolin.android.cydictionary.db.SoundDao;
import com.quanolin.android.cydictionary.db.VersionDao;
import com.quanolin.android.cydictionary.db.VowelrelationDao;
import com.quanolin.android.cydictionary.db.WordDao;
import com.quanolin.android.cydictionary.db.WordsoundDao;
import com.quanolin.android.cydictionary.model.AddvertiseInfo;
import com.quanolin.android.cydictionary.model.ArticelInfo;
import com.quanolin.android.cydictionary.model.ArticeltypeInfo;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.model.PaginationInfo;
import com.quanolin.android.cydictionary.model.RadicalInfo;
import com.quanolin.android.cydictionary.model.SoundInfo;
import com.quanolin.android.cydictionary.model.VersionInfo;
import com.quanolin.android.cydictionary.model.VowelrelationInfo;
import com.quanolin.android.cydictionary.model.WordInfo;
import com.quanolin.android.cydictionary.model.WordsoundInfo;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;
import com.quanolin.android.cydictionary.utils.PagingComputingUtil;
import com.quanolin.android.cydictionary.utils.Zip;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Random;

/**
 * Must be constructed on a thread with a Looper, such as the main thread, because the handler
 * field is created during construction and binds to that thread. The table steps run on a worker
 * thread, while every notification redraw runs on the constructing thread.
 */
public class DictionaryDataUpdate {

    /**
     * Reused by every update path, with flags and target class set again before each
     * startActivity. FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may be an
     * Application rather than an Activity.
     */
    Intent intent = new Intent();
    private String TAG = "检查数据更新操作";
    /**
     * Percentage shown in the notification. Carried adds max / Total (25) per finished step, and
     * the paged steps add 1 or 2 per page up to their caps. It is written on the worker thread and
     * read by the handler.
     */
    private int Current_progress = 0;
    /**
     * Processed counts finished steps and Untreated the remaining ones; only Total enters the
     * progress formula, while the other two are just logged.
     */
    private int Processed = 0, Untreated = 4, Total = 4;
    private int max = 100;
    /**
     * Set by NotificationShow and read by the handler on every progress message, so
     * NotificationShow has to run before the first Carried call is handled.
     */
    private NotificationManager manager;
    private Notification notification;
    private Context context;
    /**
     * Message code that asks the handler to redraw the progress notification.
     */
    private static final int Params = 1;
    private static final int Fixed = 2;
    /**
     * True when UpdateData found a newer server version (rows are replaced), false on a first
     * install (rows are inserted).
     */
    private boolean Update_Params;

    public DictionaryDataUpdate(Context context) {
        this.context = context;
    }

    /**初始化数据更新方法*/
    public void UpdateExecution() {
        Runnable UpdateDatarun = new Runnable() {
            @Override
            public void run() {
                try {
                    UpdateData();
                } catch (Exception e) {
                    clearNotification();
                    Log.v(TAG, e.toString());
                }
            }
        };
        Threads(UpdateDatarun);
    }

    /**根据传入的状态执行数据更新*/
    public void UpdateExecution(final boolean Status, final String Version) {
        Runnable UpdateDatarun = new Runnable() {
            @Override
            public void run() {
                try {
                    UpdateData(Status, Version);
                } catch (Exception e) {
                    clearNotification();
                    Log.v(TAG, e.toString());
                }
            }
        };
        Threads(UpdateDatarun);
    }

    /** 提示状态通知栏显示数据更新线程*/
    @SuppressWarnings("deprecation")
    public void NotificationShow() {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.ic_launcher, "字典数据更新检查", System.currentTimeMillis());
        Intent intent = new Intent(context, UpdateApplication.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notification.contentIntent = pIntent;
        // 持续进行中的通知
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;//该通知打开后,自动消除掉该通知
        notification.defaults = Notification.DEFAULT_SOUND;//调用系统默认声音
        notification.defaults = Notification.DEFAULT_VIBRATE;//调用系统默认振动
        notification.defaults = Notification.DEFAULT_LIGHTS;//调用系统默认指示灯
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.content_view);
        manager.notify(1, notification);
    }

    /**数据更新完成后清除程序任务栏更新标识*/
    private void clearNotification() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        TransparentActivity.instance.finish();
    }

    /** 数据更新*/
    private void UpdateData() {
        VersionDao versiondao = new VersionDao(context);
        // An empty or missing local version is treated as a first install.
        String Version = versiondao.getVersion("data");//得到本地版本号
        String NewVersion = null;//定义服务器版本号
        if (!TextUtils.isEmpty(Version)) {//判断本地版本号是否存在
            //加载服务器版本号接口
            List<VersionInfo> list = CydictionaryData.getVersionData("http://www.dictdata.example/mashx/versioninfo.ashx");
            // Nothing happens when the server list is empty or its version is not greater than the
            // local one.
            if (list != null && list.size() > 0) {
                // When the server returns several entries, the last one's version is the one
                // compared.
                for (VersionInfo v : list) {
                    NewVersion = v.getSversion();//得到服务器版本号
                }
                // Versions are compared as integers, so "10" beats "9". A non-numeric value throws
                // NumberFormatException, which the thread started by UpdateExecution catches.
                if (Integer.parseInt(NewVersion) > Integer.parseInt(Version)) {//判断服务器版本号与本地版本号
                    Update_Params = true;//更新操作标识
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, TransparentActivity.class);
                    context.startActivity(intent);
                    // The old version row is removed before the download, and UpdateVersion writes
                    // the new one as the last step.
                    versiondao.delete(Version, "data");
                    NotificationShow();//调用通知栏显示方法————更新数据状态
                    // Four steps, each calling Carried once, so progress goes 0, 25, 50, 75, 100;
                    // the fourth message makes the handler clear the notification.
                    UpdateArticeltype(Update_Params);
                    UpdateArticel(Update_Params);
                    UpdateAddvertise(Update_Params);
                    UpdateVersion(Update_Params, "data");

                }
            }
        } else {
            // No local version means a first install, so the steps insert rows instead of
            // replacing them.
            Update_Params = false;//安装操作标识
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, TransparentActivity.class);
            context.startActivity(intent);
            NotificationShow();//调用通知栏显示方法————安装数据状态
            this.UpdateArticeltype(Update_Params);
            this.UpdateArticel(Update_Params);
            this.UpdateAddvertise(Update_Params);
            this.UpdateVersion(Update_Params, "data");
        }
    }

    private void UpdateData(final boolean Status, final String Version) {
        if (Status) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, TransparentActivity.class);
            context.startActivity(intent);//开启透明Activity
            // Only the update branch deletes the stored version row before UpdateVersion writes
            // the new one.
            VersionDao versiondao = new VersionDao(context);
            versiondao.delete(Version, "data");
            NotificationShow();//调用通知栏显示方法————更新数据状态
            UpdateArticeltype(Status);
            UpdateArticel(Status);
            UpdateAddvertise(Status);
            UpdateVersion(Status, "data");
        }else{
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, TransparentActivity.class);
            context.startActivity(intent);
            NotificationShow();//调用通知栏显示方法————安装数据状态
            UpdateArticeltype(Status);
            UpdateArticel(Status);
            UpdateAddvertise(Status);
            UpdateVersion(Status, "data");
        }
    }
    /** 更新库*/
    @SuppressLint("SdCardPath")
    public void DownZk() {

        List<VersionInfo> list = CydictionaryData.getVersionData("http://www.dictdata.example/mashx/appver.ashx?app=zk");
        if (list == null || list.size() < 1) return;
        try {
            VersionDao versiondao = new VersionDao(context);
            String cInfo = versiondao.getVersion("zk");//版本
            // A missing zk version counts as "0", which later makes UpdateVersion insert instead
            // of replace.
            cInfo = cInfo == null ? "0" : cInfo;
            //判断是否下载
            VersionInfo vInfo = list.get(0);
            String localZipPath = "/data/data/com.quanolin.android.cydictionary/databases/";
            String localZipFileName = "zk.zip";
            File f = new File(localZipPath + localZipFileName);
            // Downloads when the zip is absent or the server's zk version is higher, e.g. local 3
            // and server 4.
            if (!f.exists() || Integer.parseInt(cInfo) < Integer.parseInt(vInfo.getSversion())) {
                //下载
                boolean r = NetWorkHelper.downLoad("http://www.dictdata.example/" + vInfo.getSremark(), localZipPath + localZipFileName);
                //解压
                if (r) {
                    // Unpacks into the databases directory under the name zk.db, only when the
                    // download reported success.
                    Zip.upZipFile(f, "/data/data/com.quanolin.android.cydictionary/databases/", "zk.db");
                }
                //删除目录中的zip
                File[] fs = new File(localZipPath).listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        return filename.endsWith(".zip");
                    }
                });
                if (fs != null) {
                    for (int i = fs.length - 1; i >= 0; i--) {
                        fs[i].delete();
                    }
                }

                // The zk version is recorded only after a successful download. !cInfo.equals("0")
                // makes it a replace when a version was stored before and an insert otherwise.
                if (r) {
                    UpdateVersion(!cInfo.equals("0"), "zk");
                }
            }
        } catch (Exception ex) {
        }
    }

    private void UpdateRadical(boolean UpdateValue) {
        // sver=-1 asks for the whole table. The step still counts once through Carried when the
        // server returns nothing.
        List<RadicalInfo> RadicalList = CydictionaryData.getRadicalData("http://www.dictdata.example/mashx/radicalinfo.ashx?sver=-1");
        if (RadicalList != null && RadicalList.size() > 0) {
            RadicalDao radicaldao = new RadicalDao(context);
            if (UpdateValue) {
                radicaldao.replace(RadicalList);
            } else {
                radicaldao.insert(RadicalList);
            }
        }
        Carried();
    }

    private void UpdateSound(boolean UpdateValue) {
        String url = "http://www.dictdata.example/mashx/soundinfo.ashx?sver=-1";
        List<SoundInfo> SoundList = CydictionaryData.getSoundData(url);
        if (SoundList != null && SoundList.size() > 0) {
            SoundDao sounddao = new SoundDao(context);
            if (UpdateValue) {
                sounddao.replace(SoundList);
            } else {
                sounddao.insert(SoundList);
            }
        }
        Carried();
    }

    /**
     * Fetches the table in pages. The tablepage call returns a row count, PagingComputingUtil
     * turns it into a page number and page size, and pages 1 to getPage() + 1 are requested in
     * turn.
     */
    private void UpdateWord(boolean UpdateValue) {
        String url = "http://www.dictdata.example/mashx/tablepage.ashx?tablename=t_wd_word&pagecount=1";
        String result = CydictionaryData.getDataEntry(url);
        if (result != null) {
            Log.v(TAG, result);
            // The count must be numeric, otherwise Integer.valueOf throws NumberFormatException.
            int total = Integer.valueOf(result);
            PagingComputingUtil pcu = new PagingComputingUtil();
            PaginationInfo pi = pcu.Pagination(total);
            if (pi != null) {
                int num = pi.getPage() + 1;
                for (int i = 1; i <= num; i++) {
                    Random r = new Random(1000);
                    String url2 = "http://www.dictdata.example/mashx/wordinfo.ashx?sver=-1&rad=" + r.nextInt()
                            + "&page=" + i + "&pagecount=" + pi.getPagecount();
                    List<WordInfo> WordList = CydictionaryData.getWordData(url2);
                    if (WordList != null && WordList.size() > 0) {
                        WordDao worddao = new WordDao(context);
                        if (UpdateValue) {
                            worddao.replace(WordList);
                        } else {
                            worddao.insert(WordList);
                        }
                    }
                    // With fewer than 5 pages, the step counts once through Carried on the last
                    // page, but only while progress is still below 30.
                    if (num < 5) {
                        if (i == num && Current_progress < 30) {
                            Carried();
                        }
                    }
                    // 5 to 9 pages add 2 points per page and 10 or more add 1, stopping at the cap
                    // of 30. For example, starting at 20 with 8 pages, pages 1 to 5 reach 30 and
                    // the rest add nothing. The last page then counts the step without the
                    // 25-point jump of Carried.
                    if (num >= 5 && num < 10) {
                        if (i <= num && Current_progress < 30) {
                            Current_progress += 2;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                    if (num >= 10) {
                        if (i <= num && Current_progress < 30) {
                            Current_progress += 1;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                }
            }
        } else {
            // A failed count request still counts as one finished step.
            Carried();
        }
    }

    /**
     * Same paging and progress scheme as UpdateWord, with a progress cap of 40.
     */
    private void UpdateWordsound(boolean UpdateValue) {
        String url = "http://www.dictdata.example/mashx/tablepage.ashx?tablename=t_wd_wordsound&pagecount=1";
        String result = CydictionaryData.getDataEntry(url);
        if (result != null) {
            Log.v(TAG, result);
            int total = Integer.valueOf(result);
            PagingComputingUtil pcu = new PagingComputingUtil();
            PaginationInfo pi = pcu.Pagination(total);
            if (pi != null) {
                int num = pi.getPage() + 1;
                for (int i = 1; i <= num; i++) {
                    String url2 = "http://www.dictdata.example/mashx/wordsoundinfo.ashx?sver=-1&page=" + i + "&pagecount=" + pi.getPagecount();
                    List<WordsoundInfo> WordsoundList = CydictionaryData.getWordsoundData(url2);
                    if (WordsoundList != null && WordsoundList.size() > 0) {
                        WordsoundDao wordsounddao = new WordsoundDao(context);
                        if (UpdateValue) {
                            wordsounddao.replace(WordsoundList);
                        } else {
                            wordsounddao.insert(WordsoundList);
                        }
                    }
                    if (num < 5) {
                        if (i == num && Current_progress < 40) {
                            Carried();
                        }
                    }
                    if (num >= 5 && num < 10) {
                        if (i <= num && Current_progress < 40) {
                            Current_progress += 2;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                    if (num >= 10) {
                        if (i <= num && Current_progress < 40) {
                            Current_progress += 1;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                }
            }
        } else {
            Carried();
        }
    }

    /**
     * Same paging and progress scheme as UpdateWord, with a progress cap of 50.
     */
    private void UpdateIdioms(boolean UpdateValue) {
        String url = "http://www.dictdata.example/mashx/tablepage.ashx?tablename=t_wd_idioms&pagecount=1";
        String result = CydictionaryData.getDataEntry(url);
        if (result != null) {
            Log.v(TAG, result);
            int total = Integer.valueOf(result);
            PagingComputingUtil pcu = new PagingComputingUtil();
            PaginationInfo pi = pcu.Pagination(total);
            if (pi != null) {
                int num = pi.getPage() + 1;
                for (int i = 1; i <= num; i++) {
                    String url2 = "http://www.dictdata.example/mashx/idiomsinfo.ashx?sver=-1&page=" + i + "&pagecount=" + pi.getPagecount();
                    List<IdiomsInfo> IdiomsList = CydictionaryData.getIdiomsData(url2);
                    if (IdiomsList != null && IdiomsList.size() > 0) {
                        IdiomsDao idiomsdao = new IdiomsDao(context);
                        if (UpdateValue) {
                            idiomsdao.replace(IdiomsList);
                        } else {
                            idiomsdao.insert(IdiomsList);
                        }
                    }
                    if (num < 5) {
                        if (i == num && Current_progress < 50) {
                            Carried();
                        }
                    }
                    if (num >= 5 && num < 10) {
                        if (i <= num && Current_progress < 50) {
                            Current_progress += 2;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                    if (num >= 10) {
                        if (i <= num && Current_progress < 50) {
                            Current_progress += 1;
                            handler.sendMessage(handler.obtainMessage(Params));
                        }
                        if (i == num) {
                            Processed += 1;
                            Untreated -= 1;
                        }
                    }
                }
            }
        } else {
            Carried();
        }
    }

    private void UpdateVowelrelation(boolean UpdateValue) {
        List<VowelrelationInfo> VowelrelationList = CydictionaryData.getVowelrelationData("http://www.dictdata.example/mashx/vowelrelationinfo.ashx?sver=-1");
        if (VowelrelationList != null && VowelrelationList.size() > 0) {
            VowelrelationDao vowelrelationdao = new VowelrelationDao(context);
            if (UpdateValue) {
                vowelrelationdao.replace(VowelrelationList);
            } else {
                vowelrelationdao.insert(VowelrelationList);
            }
        }
        Carried();
    }

    private void UpdateArticeltype(boolean UpdateValue) {
        List<ArticeltypeInfo> ArticeltypeList = CydictionaryData.getArticeltypeData("http://www.dictdata.example/mashx/articeltypeinfo.ashx?sver=-1");
        if (ArticeltypeList != null && ArticeltypeList.size() > 0) {
            ArticeltypeDao articeltypedao = new ArticeltypeDao(context);
            if (UpdateValue) {
                articeltypedao.replace(ArticeltypeList);
            } else {
                articeltypedao.insert(ArticeltypeList);
            }
        }
        Carried();
    }

    private void UpdateArticel(boolean UpdateValue) {
        List<ArticelInfo> ArticelList = CydictionaryData.getArticelData("http://www.dictdata.example/mashx/articelinfo.ashx?sver=-1");
        if (ArticelList != null && ArticelList.size() > 0) {
            ArticelDao articeldao = new ArticelDao(context);
            if (UpdateValue) {
                articeldao.replace(ArticelList);
            } else {
                articeldao.insert(ArticelList);
            }
        }
        Carried();
    }

    /**
     * Public, but it still ends in Carried, whose message makes the handler read notification.
     */
    public void UpdateAddvertise(boolean UpdateValue) {
        List<AddvertiseInfo> AddvertiseList = CydictionaryData.getAddvertiseData("http://www.dictdata.example/mashx/addvertise.ashx?pkid=-1");
        if (AddvertiseList != null && AddvertiseList.size() > 0) {
            AddvertiseDao addvertisedao = new AddvertiseDao(context);
            if (UpdateValue) {
                addvertisedao.replace(AddvertiseList);
            } else {
                addvertisedao.insert(AddvertiseList);
            }
        }
        Carried();
    }

    /**
     * Tags each fetched entry with the given type so "data" and "zk" rows stay apart in
     * VersionDao, then replaces or inserts them. Any type other than "data" reads the zk endpoint.
     */
    private void UpdateVersion(boolean UpdateValue, String type) {
        List<VersionInfo> VersionList;
        if (type.equals("data")) {
            VersionList = CydictionaryData.getVersionData("http://www.dictdata.example/mashx/versioninfo.ashx");
        } else {
            VersionList = CydictionaryData.getVersionData("http://www.dictdata.example/mashx/appver.ashx?app=zk");
        }
        if (VersionList != null && VersionList.size() > 0) {
            for (VersionInfo v : VersionList) {
                v.setStype(type);
            }
            VersionDao versiondao = new VersionDao(context);
            if (UpdateValue) {
                versiondao.replace(VersionList);
            } else {
                versiondao.insert(VersionList);
            }
        }
        Carried();
    }

    /**
     * Each call starts a new, unpooled thread.
     */
    private void Threads(Runnable run) {
        new Thread(run).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DictionaryDataUpdate.Params://更新状态条—————版本更新进度更新
                {
                    // Reads Current_progress when the message is handled, not when it was sent, so
                    // several queued messages can show the same value.
                    notification.contentView.setTextViewText(R.id.content_view_tv, "字典数据更新进度：" + Current_progress + "%");
                    notification.contentView.setProgressBar(R.id.content_view_progress, max, Current_progress, false);
                    manager.notify(1, notification);
                    // Reaching max, e.g. after four Carried calls (4 × 25 = 100), ends the update
                    // display.
                    if (Current_progress >= max) {
                        clearNotification();
                    }
                }
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Marks one step done. With max 100 and Total 4, each call adds 25. Integer division means a
     * Total that does not divide 100 leaves progress short of max.
     */
    private void Carried() {
        Processed += 1;
        Untreated -= 1;
        Current_progress += max / Total;
        Log.v(TAG, "执行计算公式:" + Processed + ":" + Total + ":" + Untreated);
        handler.sendMessage(handler.obtainMessage(DictionaryDataUpdate.Params));
    }
}
