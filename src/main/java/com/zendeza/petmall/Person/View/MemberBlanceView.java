/*
 * Balance screen contract that adds no methods of its own to BaseView.
 */
package com.zendeza.petmall.Person.View;

import com.zendeza.petmall.Base.BaseView;

public interface MemberBlanceView extends BaseView {
}
