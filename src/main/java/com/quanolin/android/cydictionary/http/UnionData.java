/*
 * Fetches union areas, union types, paged union listings and paged calligraphy listings from a
 * remote service by HTTP POST. Each method builds a parameter map and posts it through
 * NetWorkHelper.downloadTextByPost. It parses the reply into a CommonJsonResult envelope with the
 * shared Gson instance. Only when the envelope's success flag equals "Y" does it parse the
 * envelope content a second time into a typed list. Any exception along the way is caught and the
 * method returns null, so callers must treat null as failure or no data.
 */
package com.quanolin.android.cydictionary.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.model.CalligraphyInfo;
import com.quanolin.android.cydictionary.model.CommonJsonResult;
import com.quanolin.android.cydictionary.model.UnionArea;
import com.quanolin.android.cydictionary.model.UnionInfo;
import com.quanolin.android.cydictionary.model.UnionType;
import com.quanolin.android.cydictionary.utils.NetWorkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionData {
    /**
     * One Gson instance is reused by every method. The anonymous TypeToken subclasses below carry
     * the full generic list type, which erasure would otherwise drop.
     */
    private Gson gson = new Gson();
    private Context context;
    private final String TAG = "联盟资讯模块";

    public UnionData(Context c) {
        this.context = c;
    }

    /**
     * Posts aid as its only parameter. It returns null when the request or parsing throws, or when
     * success is anything other than "Y".
     */
    public List<UnionArea> GetAreaList(int aid) {
        List<UnionArea> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("aid", aid);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getunionareas.ashx", params);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            // Gson returns null for a null or empty reply, so cjr.getSuccess() throws here, and
            // the catch turns that into a null return.
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<UnionArea>>() {
                        }.getType());
            }
        } catch (Exception ex) {
            // Only GetAreaList logs its failure; the other three methods in this class catch
            // without logging.
            Log.v("错误", ex.toString());
        }
        return list;
    }

    public List<UnionType> GetTypeList(int tid) {
        List<UnionType> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("tid", tid);
            // Same flow as GetAreaList, with tid as the only parameter, posted to the types
            // endpoint.
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getuniontypes.ashx", params);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<UnionType>>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * Sends the paging values, both filter ids and the keyword k as given. A null k is still put
     * in the map, and how it is encoded is left to NetWorkHelper.
     */
    public List<UnionInfo> GetUnions(int pageIndex, int pageSize, int aid, int tid, String k) {
        List<UnionInfo> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("aid", aid);
            params.put("tid", tid);
            params.put("k", k);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getunions.ashx", params);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<UnionInfo>>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return list;
    }

    /**
     * Same flow as GetUnions, but only the paging values and k are sent, to the calligraphy
     * endpoint.
     */
    public List<CalligraphyInfo> GetCalligraphys(int pageIndex, int pageSize, String k) {
        List<CalligraphyInfo> list = null;
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
            params.put("k", k);
            String str = NetWorkHelper.downloadTextByPost("http://www.idiom-service.example/ashx/getcalligraphy.ashx", params);
            CommonJsonResult cjr = gson.fromJson(str,
                    new TypeToken<CommonJsonResult>() {
                    }.getType());
            if (cjr.getSuccess().equals("Y")) {
                list = gson.fromJson(cjr.getContent(),
                        new TypeToken<List<CalligraphyInfo>>() {
                        }.getType());
            }
        } catch (Exception ex) {
        }
        return list;
    }
}
