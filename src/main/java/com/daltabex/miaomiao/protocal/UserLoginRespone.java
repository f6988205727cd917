/*
 * Parses a login reply, and UserRegisterModel reuses it for registration. fromJSON builds a new
 * STATUS from the top level and, when "data" is an object, a USER built from that object.
 */
package com.daltabex.miaomiao.protocal;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.daltabex.miaomiao.bean.STATUS;
import com.daltabex.miaomiao.bean.USER;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "userLoginRespone")
public class UserLoginRespone extends Model {
    @Column(name = "status")
    public STATUS status;

    @Column(name = "user")
    public USER user;

    public void fromJSON(JSONObject jsonObject)  throws JSONException
    {
        if (jsonObject != null)
        {
            STATUS status = new STATUS();
            status.fromJSON(jsonObject);
            // status is replaced by a new object on every call with a non-null reply, while user
            // changes only when data is present.
            this.status = status;

            JSONObject jsonData = jsonObject.optJSONObject("data");

            // Without a data object, user keeps its prior value, which is null on a new instance.
            if(jsonData !=null)
            {
                USER user = new USER();
                user.fromJSON(jsonData);
                this.user = user;
            }

        }
    }
}
