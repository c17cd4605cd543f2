/*
 * Serializable base with public status and message strings, which AreaListBean inherits.
 */
package com.belmenix.zimanduo.bean.common;

import java.io.Serializable;

public class BaseData  implements Serializable {

    public  String  status;
    public  String  message;
}
