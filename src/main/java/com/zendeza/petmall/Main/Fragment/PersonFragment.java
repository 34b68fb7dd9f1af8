/*
 * Shows the member profile screen: header, counters, balance, order badges, and a two-column
 * endless list of recommended goods below them. The presenter (persenter) pulls its inputs through
 * the PersonView getters getKey, getPage, goods_id and getType. It pushes results back through
 * getPersonData, getRecoData, getGoodsNum, isLoadMore and addShopCarSuccess. The key read from
 * preferences is shared state: the literal string "null" marks a signed-out user, and most click
 * handlers then open LoginActivity instead of their target. Paging uses page and isLoadMore
 * together, and the cart count reaches the host activity through OnFragmentInteractionListener.
 */
package com.zendeza.petmall.Main.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.GridReOnScrollListener;
import com.zendeza.petmall.Base.BaseFragment;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.MVP.Error.ExceptionHandle;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Person.AddressActivity;
import com.zendeza.petmall.Person.Bean.PersonBean;
import com.zendeza.petmall.Person.BrowHistoryActivity;
import com.zendeza.petmall.Person.CollectActivity;
import com.zendeza.petmall.Person.CouponsActivity;
import com.zendeza.petmall.Person.MemberBlanceActivity;
import com.zendeza.petmall.Person.MemberCodeActivity;
import com.zendeza.petmall.Person.OrderActivity;
import com.zendeza.petmall.Person.Persenter.PersonPersenter;
import com.zendeza.petmall.Person.RefundListActivity;
import com.zendeza.petmall.Person.SetActivity;
import com.zendeza.petmall.Person.UserInfoActivity;
import com.zendeza.petmall.Person.View.PersonView;
import com.zendeza.petmall.Power.PowerActivity;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseFragment<PersonPersenter> implements PersonView, View.OnClickListener {

    /**
     * Bound in initView; setClick and initData dereference these views, so they rely on initView
     * having run first.
     */
    ImageView personSet;
    CircleImageView personImg;
    TextView personName;
    TextView personPhone;
    ImageView personMember;
    TextView personColletNum;
    LinearLayout personLineCollet;
    TextView personDiscountsNum;
    LinearLayout personLineDiscounts;
    TextView personRecordNum;
    LinearLayout personLineRecord;
    TextView personbalance;
    LinearLayout personLinebalance;
    TextView personAllOrder;
    NumImageView personObligationImg;
    LinearLayout personObligation;
    NumImageView personTakeImg;
    LinearLayout persongTake;
    NumImageView personReceivingImg;
    LinearLayout personReceiving;
    NumImageView personEvaImg;
    LinearLayout personEva;
    NumImageView personReturnImg;
    LinearLayout personReturn;
    LinearLayout personAddressManager;
    LinearLayout personYinsi;
    LinearLayout personYonhu;
    LinearLayout personIder;
    LinearLayout personServer;
    LinearLayout personLogout;
    RecyclerView personRecy;
    LinearLayout foot;
    NestedScrollView personScollview;
    LinearLayout personPintuan;
    LinearLayout personPower;
    private DataAdapter<RecoBean.DatasBean.GoodsListBean> adapter;
    /**
     * Page number sent by getPage, starting at 1; each load-more trigger increments it before
     * requesting, and nothing in this class resets it.
     */
    private int page = 1;
    /**
     * The adapter is built over this list, and onBindView and the item click both read it by
     * position.
     */
    private List<RecoBean.DatasBean.GoodsListBean> goods_list;
    /**
     * Login key from preferences, or the string "null" when none is stored; read again in init and
     * onStart and handed to the presenter by getKey.
     */
    private String key;
    /**
     * Gate against overlapping page loads: both scroll triggers clear it when they request, and
     * only isLoadMore, called with the presenter's result, sets it again.
     */
    private boolean isLoadMore = true;
    /**
     * Goods id of the card whose shop button was pressed last; the presenter reads it back through
     * goods_id while handling addShopCar.
     */
    private String goodsID;
    /**
     * name, imgUrl, sex and bir are kept from getPersonData to fill the bundles for
     * UserInfoActivity and MemberCodeActivity.
     */
    private String name;
    private String imgUrl;
    private String sex;
    private String bir;

    /**
     * Host activity, cast in onAttach; it receives the cart count from getGoodsNum.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Available predeposit text from the last profile load, passed to the balance screen and the
     * unpaid-order list; null until getPersonData runs.
     */
    private String balance;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public PersonPersenter initPresenter() {
        return new PersonPersenter(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_person, container, false);
        personSet = view.findViewById(R.id.personSet);
        personImg = view.findViewById(R.id.personImg);
        personName = view.findViewById(R.id.personName);
        personPhone = view.findViewById(R.id.personPhone);
        personMember = view.findViewById(R.id.personMember);
        personColletNum = view.findViewById(R.id.personColletNum);
        personLineCollet = view.findViewById(R.id.personLineCollet);
        personDiscountsNum = view.findViewById(R.id.personDiscountsNum);
        personLineDiscounts = view.findViewById(R.id.personLineDiscounts);
        personRecordNum = view.findViewById(R.id.personRecordNum);
        personLineRecord = view.findViewById(R.id.personLineRecord);
        personbalance = view.findViewById(R.id.personbalance);
        personLinebalance = view.findViewById(R.id.personLinebalance);
        personAllOrder = view.findViewById(R.id.personAllOrder);
        personObligationImg = view.findViewById(R.id.personObligationImg);
        personObligation = view.findViewById(R.id.personObligation);
        personTakeImg = view.findViewById(R.id.personTakeImg);
        persongTake = view.findViewById(R.id.persongTake);
        personReceivingImg = view.findViewById(R.id.personReceivingImg);
        personReceiving = view.findViewById(R.id.personReceiving);
        personEvaImg = view.findViewById(R.id.personEvaImg);
        personEva = view.findViewById(R.id.personEva);
        personReturnImg = view.findViewById(R.id.personReturnImg);
        personReturn = view.findViewById(R.id.personReturn);
        personAddressManager = view.findViewById(R.id.personAddressManager);
        personYinsi = view.findViewById(R.id.personYinsi);
        personYonhu = view.findViewById(R.id.personYonhu);
        personIder = view.findViewById(R.id.personIder);
        personServer = view.findViewById(R.id.personServer);
        personLogout = view.findViewById(R.id.personLogout);
        personRecy = view.findViewById(R.id.personRecy);
        foot = view.findViewById(R.id.foot);
        personScollview = view.findViewById(R.id.personScollview);
        personPintuan = view.findViewById(R.id.personAddressPintuan);
        personPower = view.findViewById(R.id.personAddressPower);
        return view;
    }

    @Override
    public void init() {
        ((MainActivity) getActivity()).setMainBg(getResources().getDrawable(R.drawable.fra_bg));
        // Recommendations are requested even when signed out; at this point getPage reports "1".
        persenter.getUserLikeData();
        // SharePreferenceUtil returns the default "null" when no key is stored, which every check
        // in this class treats as signed out.
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if (!"null".equals(key)) {
            persenter.getPersenData();
            persenter.getShopCarGoodsNum();
        }
        // Listeners are attached once here, not in onStart, so they are not registered again on
        // every return to the screen.
        setClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if (!"null".equals(key)) {
            persenter.getPersenData();
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    public void initData() {
        goods_list = new ArrayList<>();
        adapter = new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_uesr_like, goods_list) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView img = holder.getView(R.id.itemShopCarLike_img);
                TextView title = holder.getView(R.id.itemShopCarLike_title);
                TextView name = holder.getView(R.id.itemShopCarLike_name);
                TextView price = holder.getView(R.id.itemShopCarLike_price);
                TextView num = holder.getView(R.id.itemShopCarLike_num);
                Static.GlideWithPlaceHolder(getActivity(), goods_list.get(position).getGoods_image_url()).into(img);
                // Either group_flag or sole_flag selects the first label; goods with neither flag
                // get the second.
                if (goods_list.get(position).isGroup_flag() || goods_list.get(position).isSole_flag()) {
                    title.setText("爆款");
                } else {
                    title.setText("自营");
                }
                name.setText(goods_list.get(position).getGoods_name());
                price.setText(goods_list.get(position).getGoods_price());
                num.setText("销量" + goods_list.get(position).getGoods_salenum());
                // The shop button inside a card adds to cart instead of opening details; goodsID
                // is stored first because the presenter reads it back through goods_id.
                holder.getView(R.id.itemShopCarLikeShop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsID = goods_list.get(position).getGoods_id();
                        // Uses the key field as last read in init or onStart, not a fresh
                        // preferences read as onItemClick does.
                        if ("null".equals(key)) {
                            openActivity(LoginActivity.class);
                        } else {
                            persenter.addShopCar();
                        }
                    }
                });
            }
        };

        // Two columns stacked vertically; items of different heights pack into whichever column is
        // shorter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        personRecy.setLayoutManager(layoutManager);
        personRecy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //设置滚动加载
        personRecy.addOnScrollListener(new GridReOnScrollListener() {

            @Override
            public void onLoadMore() {
                if (isLoadMore) {
                    isLoadMore = false;
                    page++;
                    persenter.getUserLikeData();
                }
            }
        });
        // Outer scroll-view trigger using the same gate, page counter and request as onLoadMore,
        // so whichever fires first is the only request sent.
        personScollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This fires once the scroll view reaches its bottom. For example, with 3000 px of
                // content in a 1200 px viewport, it fires when scrollY is 1800 or more. isLoadMore
                // stays false until the answer's has-more flag sets it again (isLoadMore), so
                // further scroll events meanwhile ask for nothing.
                if (scrollY >= personScollview.getChildAt(0).getMeasuredHeight() - personScollview.getMeasuredHeight()) {
                    if (isLoadMore) {
                        isLoadMore = false;
                        page++;
                        persenter.getUserLikeData();
                    }
                }
            }
        });
        //设置点击
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // This local shadows the field, so opening details does not change the id used
                    // by the next add-to-cart.
                    String goodsID = goods_list.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsID);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Each view here is handled by onClick, which switches on the view id; a view left out of this
     * list gets no action.
     */
    public void setClick() {
        personSet.setOnClickListener(this);
        personName.setOnClickListener(this);
        personLineCollet.setOnClickListener(this);
        personLineDiscounts.setOnClickListener(this);
        personLineRecord.setOnClickListener(this);
        personObligation.setOnClickListener(this);
        personReceiving.setOnClickListener(this);
        personEva.setOnClickListener(this);
        personReturn.setOnClickListener(this);
        personAllOrder.setOnClickListener(this);
        personAddressManager.setOnClickListener(this);
        personIder.setOnClickListener(this);
        personServer.setOnClickListener(this);
        persongTake.setOnClickListener(this);
        personYinsi.setOnClickListener(this);
        personYonhu.setOnClickListener(this);
        personMember.setOnClickListener(this);
        personLinebalance.setOnClickListener(this);
        personImg.setOnClickListener(this);
        personLogout.setOnClickListener(this);
        personPower.setOnClickListener(this);
        personPintuan.setOnClickListener(this);
    }

    @Override
    public String getPage() {
        return page + "";
    }

    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> list) {
        adapter.addData(list);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void getPersonData(PersonBean.DatasBean.MemberInfoBean datas) {
        if (datas.getMember_wx_name() == null) {
            personName.setText(datas.getUser_name());
            name = datas.getUser_name();
        } else {
            personName.setText(datas.getMember_wx_name());
            name = datas.getMember_wx_name();
        }
        if (datas.getMember_wx_img() == null) {
            Glide.with(getActivity()).load(datas.getAvatar()).into(personImg);
            imgUrl = datas.getAvatar();
        } else {
            Glide.with(getActivity()).load(datas.getMember_wx_img()).into(personImg);
            imgUrl = datas.getMember_wx_img();
        }
        // The empty-string prefix turns each count into text whatever type the getter returns.
        personColletNum.setText("" + datas.getFavorites_goods());
        personRecordNum.setText("" + datas.getGoods_browse());
        personDiscountsNum.setText(datas.getVoucher_count());
        personPhone.setVisibility(View.VISIBLE);
        personPhone.setText(datas.getBuyer_phone());
        personbalance.setText(datas.getAvailable_predeposit());
        // If these getters return strings, Integer.valueOf needs each one to be a decimal number
        // such as "2", which shows as badge 2; null or other text makes it throw.
        personObligationImg.setNum(Integer.valueOf(datas.getOrder_nopay_count()));
        personEvaImg.setNum(Integer.valueOf(datas.getOrder_noeval_count()));
        personReceivingImg.setNum(Integer.valueOf(datas.getOrder_noreceipt_count()));
        personReturnImg.setNum(Integer.valueOf(datas.getOrder_notakes_count()));
        balance = datas.getAvailable_predeposit();
        personTakeImg.setNum(Integer.valueOf(datas.getOrder_pay_count()));
        // personReturnImg was already set from the no-takes count above; this later call decides
        // the badge it shows.
        personReturnImg.setNum(Integer.valueOf(datas.getReturnX()));

        // Sex and birthday arrive as Object and are cast to String; null becomes the placeholder
        // text passed on to UserInfoActivity.
        Object memberSex = datas.getMember_sex();
        Object memberBir = datas.getMember_birthday();

        if (memberSex != null) {
            sex = (String) memberSex;
        } else {
            sex = "请选择";
        }
        if (memberBir != null) {
            bir = (String) memberBir;
        } else {
            bir = "请选择";
        }

        // Only hides the member badge; nothing in this class makes it visible again.
        if (datas.getVip_level().equals("0")) {
            personMember.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsNum(int num) {
        if (mListener != null) {
            mListener.onFragmentInteraction(num);
        }
    }

    @Override
    public String goods_id() {
        return goodsID;
    }

    @Override
    public void addShopCarSuccess(boolean isSuccess) {
        if (isSuccess) {
            toast("添加成功");
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public void isLoadMore(boolean hasMore) {
        isLoadMore = hasMore;
        if (hasMore) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle user = new Bundle();
        switch (v.getId()) {
            case R.id.personSet:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(SetActivity.class);
                }
                break;
            case R.id.personLinebalance:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("balance", balance);
                    openActivityWithBundle(MemberBlanceActivity.class, bundle);
                }
                break;
            case R.id.personLineCollet:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(CollectActivity.class);
                }
                break;
            case R.id.personLineDiscounts:
                openActivity(CouponsActivity.class);
                break;
            case R.id.personLineRecord:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(BrowHistoryActivity.class);
                }
                break;
            case R.id.personObligation:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Of the order rows, only this one also passes the balance.
                    user.putInt("state", 1);
                    user.putString("balance", balance);
                    openActivityWithBundle(OrderActivity.class, user);
                }
                break;
            case R.id.persongTake:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    user.putInt("state", 2);
                    openActivityWithBundle(OrderActivity.class, user);
                }
                break;
            case R.id.personReceiving:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    user.putInt("state", 3);
                    openActivityWithBundle(OrderActivity.class, user);
                }
                break;
            case R.id.personEva:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    user.putInt("state", 4);
                    openActivityWithBundle(OrderActivity.class, user);
                }
                break;
            case R.id.personReturn:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(RefundListActivity.class);
                }
                break;
            case R.id.personAllOrder:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    user.putInt("state", 0);
                    openActivityWithBundle(OrderActivity.class, user);
                }
                break;
            case R.id.personAddressManager:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    user.putInt("form", 1);
                    openActivityWithBundle(AddressActivity.class, user);
                }
                break;
            case R.id.personAddressPower:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(PowerActivity.class);
                }
                break;
            case R.id.personServer:
                // open the WeChat customer service chat when the installed WeChat supports it
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    // The request names the customer service account and its url, and is sent
                    // through the shared WeChat API instance kept in MyAPP.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    MyAPP.myWxApi.sendReq(req);
                } else {
                    toast("拉起微信客服失败，请检查当前微信版本");
                }
                break;
            case R.id.personLogout:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Logout goes through a confirmation dialog; nothing is cleared until the user
                    // confirms.
                    dialogLogout("提示", "是否确定退出登录");
                }
                break;
            case R.id.personName:
                // When signed in, tapping the name does nothing.
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.personYinsi:
                // Declared in this case and reused by the later ones, which is legal because a
                // switch body is one scope; each later case assigns a new Bundle before use.
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "https://shop.example/page/other/privacy.html");
                openActivityWithBundle(WebActivity.class, bundle);

                break;
            case R.id.personYonhu:
                bundle = new Bundle();
                bundle.putString("webUrl", "https://shop.example/wap/tmpl/member/document.html");
                openActivityWithBundle(WebActivity.class, bundle);
                break;
            case R.id.personImg:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    bundle = new Bundle();
                    bundle.putString("img", imgUrl);
                    bundle.putString("name", name);
                    bundle.putString("bir", bir);
                    bundle.putString("sex", sex);
                    openActivityWithBundle(UserInfoActivity.class, bundle);
                }
                break;
            case R.id.personMember:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("imgUrl", imgUrl);
                    openActivityWithBundle(MemberCodeActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void dialogLogout(String title, String msg) {
        // Yes clears the stored preferences, key included, then opens login; the key field here
        // keeps its old value until init or onStart reads it again.
        MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                SharePreferenceUtil.clear(getActivity());
                openActivity(LoginActivity.class);
                // myDialog can be used inside the listeners because it is effectively final.
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(new MyDialog.onNoOnclickListener() {
            @Override
            public void onNoOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    @Override
    public void Fail(ExceptionHandle.ResponeThrowable throwable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void httpFail(String msg) {

    }

    /**
     * Implemented by the host activity; count is the cart goods number reported by the presenter.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(int count);
    }


}
