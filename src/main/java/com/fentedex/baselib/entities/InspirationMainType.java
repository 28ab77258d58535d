/*
 * Serializable container for two public lists of InspirationType, each null until assigned.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;
import java.util.List;

//所有类型
public class InspirationMainType implements Serializable {
    public List<InspirationType> inspirationList;
    public List<InspirationType> randomInspirationList;
}
