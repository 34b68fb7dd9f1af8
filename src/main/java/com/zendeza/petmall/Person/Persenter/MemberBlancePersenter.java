/*
 * Pairs the member balance view with a newly created MemberBlanceModel and stores both; it defines
 * no requests of its own.
 */
package com.zendeza.petmall.Person.Persenter;

import com.zendeza.petmall.Base.BasePersenter;
import com.zendeza.petmall.Person.Model.MemberBlanceModel;
import com.zendeza.petmall.Person.View.MemberBlanceView;

public class MemberBlancePersenter extends BasePersenter<MemberBlanceView> {
    MemberBlanceView  blanceView;
    MemberBlanceModel model;
    public MemberBlancePersenter(MemberBlanceView blanceView) {
        this.blanceView = blanceView;
        model = new MemberBlanceModel();
    }


}
