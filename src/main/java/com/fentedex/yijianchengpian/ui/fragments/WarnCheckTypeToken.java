/*
 * Gson TypeToken subclass whose fixed type argument keeps WarnCheckEntity available at runtime for
 * parsing.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

class WarnCheckTypeToken extends TypeToken<WarnCheckEntity> {
  public WarnCheckTypeToken() {}
}
