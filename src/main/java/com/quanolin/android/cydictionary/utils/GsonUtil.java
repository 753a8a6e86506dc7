/*
 * Wraps one lazily created Gson with conversions that return null instead of failing. Serializing
 * null or an empty collection or map gives null, and any parse error is swallowed and gives null.
 */
package com.quanolin.android.cydictionary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class GsonUtil {

    private static Gson gson;
    /**
     * Created on first use, then reused by every method.
     */
    private static Gson gson(){
        if(gson==null)
            gson = new Gson();
        return gson;
    }

    public static String toJson(Object o){
        if(o==null)
            return null;
        if(o instanceof Collection<?>){
            if(((Collection<?>)o).isEmpty())
                return null;
        }
        if(o instanceof Map<?,?>){
            if(((Map<?,?>)o).isEmpty())
                return null;
        }
        return gson().toJson(o);
    }

    /**
     * Unlike the Type overloads, this one returns an empty collection or map as it is, not as
     * null.
     */
    public static <T> T fromJson(String json,Class<T> type){
        T t = null;
        try{
            t= gson().fromJson(json,type);
        }catch(Exception e){
        }
        return t;
    }

    public static <T> T fromJson(String json,Type type){
        T t = null;
        try{
            t=gson().fromJson(json,type);

            // An empty parsed collection or map, such as JSON [] for a list type, is returned as
            // null, so callers need only a null check.
            if(t instanceof Collection<?>){
                if(((Collection<?>)t).isEmpty())
                    return null;
            }
            if(t instanceof Map<?,?>){
                if(((Map<?,?>)t).isEmpty())
                    return null;
            }
        }catch(Exception e){
        }
        return t;
    }

    public static <T> T fromJson(JsonElement content,Type type){
        T t = null;
        try{
            t = gson().fromJson(content, type);

            if(t instanceof Collection<?>){
                if(((Collection<?>)t).isEmpty())
                    return null;
            }
            if(t instanceof Map<?,?>){
                if(((Map<?,?>)t).isEmpty())
                    return null;
            }
        }catch(Exception e){
        }
        return t;
    }
}
