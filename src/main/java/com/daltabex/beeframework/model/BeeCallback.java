package com.daltabex.beeframework.model;

import com.androidquery.callback.AjaxCallback;

/**
 * The callback every model hands to BaseModel.aq; it inherits AQuery's status field.
 */
public class BeeCallback<T> extends AjaxCallback<T> {
}
