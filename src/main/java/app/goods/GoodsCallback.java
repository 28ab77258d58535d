package app.goods;

import com.fentedex.baselib.entities.GoodsEntity;

/** Told which goods the user picked in a goods list. */
public interface GoodsCallback {

    void onGoodsChosen(GoodsEntity goodsEntity);
}
