/*
 * Callbacks the main presenter uses: it receives the cart count and is supplied the key.
 */
package com.zendeza.petmall.Main.View;

import com.zendeza.petmall.Base.BaseView;

public interface MainView extends BaseView {
   void getGoodsNum(int num);
   String getKey();
}
