/*
 * Posts a login record with the meid, phone, username, place names and coordinates to the remote
 * service and reports whether the service accepted it.
 */
package com.quanolin.android.cydictionary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.model.CommonJsonResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    private Gson gson = new Gson();
    public boolean submitLogin(String meid,String phone,String username,String country,
                               String province,String city,String town,
                               double longitude,double latitude){
        boolean result = false;
        try{
            Map<String,Object> params = new HashMap<String, Object>();

            params.put("meid",meid);
            params.put("phone",phone);
            params.put("username",username);
            params.put("country",country);
            params.put("province",province);
            params.put("city",city);
            params.put("town",town);
            // Coordinates go into the map as boxed Double values; downloadTextByPost decides how
            // they are written into the request.
            params.put("longitude",longitude);
            params.put("latitude",latitude);
            String url = "http://www.dict-service.example/mashx/phonelogin.ashx";
            String resp = NetWorkHelper.downloadTextByPost(url,params);
            Type type = new TypeToken<CommonJsonResult>(){}.getType();
            CommonJsonResult jsonResult = gson.fromJson(resp,type);
            // Only a success value of exactly "Y" counts. A network error, an empty or unparseable
            // response, or any other value ends as false, because the catch leaves result unset.
            result = "Y".equals(jsonResult.getSuccess());
        }catch(Exception e){

        }
        return result;
    }
}
