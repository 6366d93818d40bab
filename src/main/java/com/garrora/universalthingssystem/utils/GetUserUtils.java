/*
 * Rebuilds the saved user from JSON stored under "userItem" through SPUtils and Gson, returning
 * null when the stored value is empty.
 */
package com.garrora.universalthingssystem.utils;

import com.google.gson.Gson;
import com.garrora.universalthingssystem.http.entity.UserItem;

public class GetUserUtils {

    public static UserItem getUserItem(){
        String userjsong = SPUtils.getString("userItem", "");
        if ("".equals(userjsong)){
            return null;
        }
        Gson gson = new Gson();
        UserItem user = gson.fromJson(userjsong, UserItem.class);
        return user;
    }
}
