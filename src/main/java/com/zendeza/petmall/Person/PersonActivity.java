/*
 * Shows the shopping app's "my account" tab: the profile header, order-status badges, shortcut
 * entries, the bottom tab bar and an endless two-column grid of suggested goods. The login key
 * read from preferences decides the flow: with no key only the suggestions load, and most taps
 * open LoginActivity instead of their target. The presenter drives the data by pulling inputs
 * through getPage, getKey, goods_id and getType. It pushes results back through getPersonData,
 * getRecoData, getGoodsNum, addShopCarSuccess and isLoadMore. Scrolling near the bottom advances
 * page and asks for more suggestions until isLoadMore(false) shows the end-of-list footer.
 */
package com.zendeza.petmall.Person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.GridReOnScrollListener;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.Classify.ClassifyActivity;
import com.zendeza.petmall.Custom.MyDialog;
import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.GoodsDetail.GoodsDetailActivity;
import com.zendeza.petmall.Home.Bean.RecoBean;
import com.zendeza.petmall.Home.HomeActivity;
import com.zendeza.petmall.Login.LoginActivity;
import com.zendeza.petmall.Login.WebActivity;
import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.Person.Bean.PersonBean;
import com.zendeza.petmall.Person.Persenter.PersonPersenter;
import com.zendeza.petmall.Person.View.PersonView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.ShopCar.ShopCarActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonActivity extends BaseMvpActivity<PersonPersenter> implements PersonView, View.OnClickListener {
    /**
     * Footer shown under the suggestion grid only once the presenter reports there is nothing more
     * to load.
     */
    @BindView(R.id.foot)
    LinearLayout foot;
    @BindView(R.id.personImg)
    CircleImageView personImg;
    @BindView(R.id.personName)
    TextView personName;
    @BindView(R.id.personPhone)
    TextView personPhone;
    @BindView(R.id.personbalance)
    TextView personbalance;
    @BindView(R.id.personSet)
    ImageView personSet;
    @BindView(R.id.personObligation)
    LinearLayout personObligation;
    @BindView(R.id.personEva)
    LinearLayout personEva;
    @BindView(R.id.personReceiving)
    LinearLayout personReceiving;
    @BindView(R.id.personReturn)
    LinearLayout personReturn;
    @BindView(R.id.personAllOrder)
    TextView personAllOrder;
    @BindView(R.id.personIder)
    LinearLayout personIder;
    @BindView(R.id.personAddressManager)
    LinearLayout personAddressManager;
    @BindView(R.id.personServer)
    LinearLayout personServer;
    @BindView(R.id.tabLineHome)
    LinearLayout tabLineHome;
    @BindView(R.id.tabLineClassity)
    LinearLayout tabLineClassity;
    @BindView(R.id.tablineShop)
    LinearLayout tablineShop;
    @BindView(R.id.tab_personTv)
    TextView tabPersonTv;
    @BindView(R.id.tab_person)
    ImageView tabPerson;
    @BindView(R.id.tabLinePerson)
    LinearLayout tabLinePerson;
    /**
     * Badge views whose counts are filled from the member info in getPersonData.
     */
    @BindView(R.id.personReceivingImg)
    NumImageView personReceivingImg;
    @BindView(R.id.personObligationImg)
    NumImageView personObligationImg;
    @BindView(R.id.personEvaImg)
    NumImageView personEvaImg;
    @BindView(R.id.personReturnImg)
    NumImageView personReturnImg;
    @BindView(R.id.personRecordNum)
    TextView personRecordNum;
    @BindView(R.id.personColletNum)
    TextView personColletNum;
    @BindView(R.id.personDiscountsNum)
    TextView personDiscountsNum;
    @BindView(R.id.personLineDiscounts)
    LinearLayout personLineDiscounts;
    @BindView(R.id.personLineCollet)
    LinearLayout personLineCollet;
    @BindView(R.id.personLineRecord)
    LinearLayout personLineRecord;
    @BindView(R.id.tab_home)
    ImageView tabHome;
    @BindView(R.id.tab_classify)
    ImageView tabClassify;
    @BindView(R.id.tab_shop)
    NumImageView tabShop;
    @BindView(R.id.tab_homeTv)
    TextView tabHomeTv;
    @BindView(R.id.tab_classifyTv)
    TextView tabClassifyTv;
    @BindView(R.id.tab_shopTv)
    TextView tabShopTv;
    @BindView(R.id.personRecy)
    RecyclerView personRecy;
    @BindView(R.id.persongTake)
    LinearLayout personTake;
    @BindView(R.id.personYinsi)
    LinearLayout personYinsi;
    @BindView(R.id.personYonhu)
    LinearLayout personYonhu;
    @BindView(R.id.personMember)
    ImageView personMember;
    @BindView(R.id.personLinebalance)
    LinearLayout personLinebalance;
    @BindView(R.id.personScollview)
    NestedScrollView personScollview;
    /**
     * Login key from preferences; the literal string "null" is the default when none is stored and
     * marks the logged-out state throughout this class.
     */
    private String key;
    /**
     * Suggestion page number handed to the presenter as text by getPage.
     */
    private int page = 1;
    /**
     * Backing list passed to the adapter; onBindView and the item click read goods by position
     * from it.
     */
    private List<RecoBean.DatasBean.GoodsListBean> goods_list;
    private DataAdapter<RecoBean.DatasBean.GoodsListBean> adapter;
    /**
     * Goods picked for add-to-cart; must be set before persenter.addShopCar so the presenter reads
     * it through goods_id.
     */
    private String goodsID;
    /**
     * Profile values cached by getPersonData so they can be passed to the balance, member code and
     * user info screens; they stay null until profile data arrives.
     */
    private String balance;
    private String sex;
    private String bir;
    private String name;
    private String imgUrl;

    @Override
    public PersonPersenter initPsersenter() {
        return new PersonPersenter(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, 0x00000000);
        tabHome.setImageDrawable(getResources().getDrawable(R.mipmap.home));
        tabHomeTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabClassify.setImageDrawable(getResources().getDrawable(R.mipmap.fenlei));
        tabClassifyTv.setTextColor(getResources().getColor(R.color.tab_hui));
        tabPerson.setImageDrawable(getResources().getDrawable(R.mipmap.my));
        tabPersonTv.setTextColor(getResources().getColor(R.color.tab_red));
        tabShop.setImageDrawable(getResources().getDrawable(R.mipmap.shop));
        tabShopTv.setTextColor(getResources().getColor(R.color.tab_hui));
        // Issued before key is read just below, so this request does not depend on login state.
        persenter.getUserLikeData();
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if (!"null".equals(key)) {
            persenter.getPersenData();
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    public void initData() {
        goods_list = new ArrayList<>();
        // Grid cell binder: loads the goods image with a placeholder, shows a label picked from
        // the group and sole flags, and wires the small cart icon in each cell.
        adapter = new DataAdapter<RecoBean.DatasBean.GoodsListBean>(getActivity(), R.layout.item_uesr_like, goods_list) {
            @Override
            public void onBindView(DataHolder holder, final int position) {
                ImageView img = holder.getView(R.id.itemShopCarLike_img);
                TextView title = holder.getView(R.id.itemShopCarLike_title);
                TextView name = holder.getView(R.id.itemShopCarLike_name);
                TextView price = holder.getView(R.id.itemShopCarLike_price);
                TextView num = holder.getView(R.id.itemShopCarLike_num);
                Static.GlideWithPlaceHolder(getActivity(), goods_list.get(position).getGoods_image_url()).into(img);
                // Either flag selects the first label; goods with neither flag get the second.
                if (goods_list.get(position).isGroup_flag() || goods_list.get(position).isSole_flag()) {
                    title.setText("爆款");
                } else {
                    title.setText("自营");
                }
                name.setText(goods_list.get(position).getGoods_name());
                price.setText(goods_list.get(position).getGoods_price());
                // The sales count is appended to a fixed prefix, so a value of 12 renders as the
                // prefix followed by 12.
                num.setText("销量" + goods_list.get(position).getGoods_salenum());
                ImageView imageView = holder.getView(R.id.itemShopCarLikeShop);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked against the key field as last set by init or onRestart, not
                        // re-read from preferences as the item click below does.
                        goodsID = goods_list.get(position).getGoods_id();
                        if ("null".equals(key)) {
                            openActivity(LoginActivity.class);
                        } else {
                            persenter.addShopCar();
                        }
                    }
                });
            }
        };
        // Two columns stacked vertically, so items of different heights pack without row
        // alignment.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        personRecy.setLayoutManager(manager);
        personRecy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Load-more trigger from the grid itself; the isLoadMore read here resolves through the
        // listener class first, so it may not be this activity's field.
        personRecy.addOnScrollListener(new GridReOnScrollListener() {
            @Override
            public void onLoadMore() {
                // page starts at 1 and only ever grows. Each step asks the presenter for the next
                // page, which getPage() reports as a string.
                if (isLoadMore) {
                    page = page + 1;
                    persenter.getUserLikeData();
                }
            }
        });
        personScollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the scroll offset reaches the content height minus the viewport
                // height. With content 3000 and viewport 1200 it fires at scrollY 1800 or more.
                // Every scroll event at that point advances page by one while this activity's
                // isLoadMore is true.
                if (scrollY >= (personScollview.getChildAt(0).getMeasuredHeight() - personScollview.getMeasuredHeight())&&isLoadMore) {
                       page = page + 1;
                       persenter.getUserLikeData();
                }
            }
        });
        adapter.setmOnItemClickListener(new DataAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-reads the key from preferences instead of using the field, so a login made
                // since the last refresh is seen here.
                String key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    String goodsID = goods_list.get(position).getGoods_id();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goodsID);
                    openActivityWithBundle(GoodsDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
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
        tabLineHome.setOnClickListener(this);
        tabLineClassity.setOnClickListener(this);
        tablineShop.setOnClickListener(this);
        personTake.setOnClickListener(this);
        personYinsi.setOnClickListener(this);
        personYonhu.setOnClickListener(this);
        personMember.setOnClickListener(this);
        personLinebalance.setOnClickListener(this);
        personImg.setOnClickListener(this);
        personLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Home and classify replace this tab by finishing it after opening the other one.
            case R.id.tabLineHome:
                openActivity(HomeActivity.class);
                finish();
                break;
            case R.id.tabLineClassity:
                openActivity(ClassifyActivity.class);
                finish();
                break;
            // The cart tab finishes this screen only when logged in; the login path leaves it on
            // the back stack.
            case R.id.tablineShop:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ShopCarActivity.class);
                    getActivity().finish();
                }
                break;
            case R.id.personSet:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(SetActivity.class);
                }
                break;
            case R.id.personName:
                // When logged in, tapping the name does nothing.
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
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
                // Opened without a login check, unlike the neighbouring collect and history
                // entries.
                openActivity(CouponsActivity.class);
                break;
            case R.id.personLineRecord:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(BrowHistoryActivity.class);
                }
                break;
            // Each order shortcut opens OrderActivity with its own state value: this one 1 plus
            // the cached balance, evaluation 4, receiving 3, all orders 0 and the take entry 2.
            case R.id.personObligation:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 1);
                    bundle.putString("balance", balance);
                    openActivityWithBundle(OrderActivity.class, bundle);
                }
                break;
            case R.id.personEva:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("state", 4);
                    openActivityWithBundle(OrderActivity.class, bundle1);
                }
                break;
            case R.id.personReceiving:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("state", 3);
                    openActivityWithBundle(OrderActivity.class, bundle2);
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
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("state", 0);
                    openActivityWithBundle(OrderActivity.class, bundle3);
                }
                break;
            case R.id.personAddressManager:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Address management is told where it was opened from through the form value
                    // 1.
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("form", 1);
                    openActivityWithBundle(AddressActivity.class, bundle4);
                }
                break;
            case R.id.personServer:
                // Sends the WeChat open-customer-service request only when the installed WeChat
                // reports an API level at least the SDK's required one; otherwise it shows a
                // failure toast.
                if (MyAPP.myWxApi.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    //企业ID
                    req.corpId = "YOUR_CORP_ID";
                    // 客服URL
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    MyAPP.myWxApi.sendReq(req);
                } else {
                    toast("拉起微信客服失败，请检查当前微信版本");
                }
                break;
            case R.id.persongTake:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("state", 2);
                    openActivityWithBundle(OrderActivity.class, bundle5);
                }
                break;
            case R.id.personYinsi:
                // Privacy and user-agreement pages open in WebActivity with a fixed address and
                // need no login.
                Bundle b1 = new Bundle();
                b1.putString("webUrl", "https://www.shop.example/page/other/privacy.html");
                openActivityWithBundle(WebActivity.class, b1);
                break;
            case R.id.personYonhu:
                Bundle b2 = new Bundle();
                b2.putString("webUrl", "https://www.shop.example/wap/tmpl/member/document.html");
                openActivityWithBundle(WebActivity.class, b2);
                break;
            case R.id.personMember:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Member code screen receives the display name and avatar URL chosen in
                    // getPersonData.
                    Bundle b3 = new Bundle();
                    b3.putString("name", name);
                    b3.putString("imgUrl", imgUrl);
                    openActivityWithBundle(MemberCodeActivity.class, b3);
                }
                break;
            case R.id.personLinebalance:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    Bundle b4 = new Bundle();
                    b4.putString("balance", balance);
                    openActivityWithBundle(MemberBlanceActivity.class, b4);
                }
                break;
            case R.id.personImg:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // User info screen receives avatar, name, birthday and sex, where sex and
                    // birthday carry placeholder text when the profile had none.
                    Bundle b5 = new Bundle();
                    b5.putString("img", imgUrl);
                    b5.putString("name", name);
                    b5.putString("bir", bir);
                    b5.putString("sex", sex);
                    openActivityWithBundle(UserInfoActivity.class, b5);
                }
                break;
            case R.id.personLogout:
                if ("null".equals(key)) {
                    openActivity(LoginActivity.class);
                } else {
                    // Logout goes through a yes/no confirmation rather than acting on the tap.
                    dialogLogout("提示", "是否确定退出登录");
                }
                break;
        }
    }

    @BindView(R.id.personLogout)
    LinearLayout personLogout;

    /**
     * Builds and shows the confirmation dialog; "yes" clears stored preferences and opens login,
     * "no" only dismisses.
     */
    private void dialogLogout(String title, String msg) {
        final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle(title);
        myDialog.setMessage(msg);
        myDialog.setYesOnclickListener(new MyDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Clearing preferences removes the stored key, so a later onRestart here reads the
                // "null" default and rebuilds this screen logged out.
                SharePreferenceUtil.clear(getActivity());
                openActivity(LoginActivity.class);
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
    public String getPage() {
        return page + "";
    }

    @Override
    public void getRecoData(List<RecoBean.DatasBean.GoodsListBean> goodsList) {
        adapter.addData(goodsList);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        key = (String) SharePreferenceUtil.get(getActivity(), "key", "null");
        if ("null".equals(key)) {
            // finish is called before the new instance starts, so two copies of this screen are
            // not left stacked.
            finish();
            startActivity(new Intent(this, PersonActivity.class));
        } else {
            persenter.getPersenData();
            persenter.getShopCarGoodsNum();
        }
    }

    @Override
    public void getPersonData(PersonBean.DatasBean.MemberInfoBean memberInfoBean) {
        if (memberInfoBean.getMember_wx_name() == null) {
            personName.setText(memberInfoBean.getUser_name());
            name = memberInfoBean.getUser_name();
        } else {
            personName.setText(memberInfoBean.getMember_wx_name());
            name = memberInfoBean.getMember_wx_name();
        }
        //没有微信头像时使用账号头像
        if (memberInfoBean.getMember_wx_img() == null) {
            Glide.with(getActivity()).load(memberInfoBean.getAvatar()).into(personImg);
            imgUrl = memberInfoBean.getAvatar();
        } else {
            Glide.with(getActivity()).load(memberInfoBean.getMember_wx_img()).into(personImg);
            imgUrl = memberInfoBean.getMember_wx_img();
        }
        // Numeric counts gain an empty string to become text for setText, so 5 displays as "5".
        personColletNum.setText(memberInfoBean.getFavorites_goods() + "");
        personRecordNum.setText(memberInfoBean.getGoods_browse() + "");
        personDiscountsNum.setText(memberInfoBean.getVoucher_count());
        personPhone.setVisibility(View.VISIBLE);
        personPhone.setText(memberInfoBean.getBuyer_phone());
        personbalance.setText(memberInfoBean.getAvailable_predeposit());
        // Integer.valueOf throws NumberFormatException if a count string is null or not a plain
        // integer, which stops the rest of this method.
        personObligationImg.setNum(Integer.valueOf(memberInfoBean.getOrder_nopay_count()));
        personEvaImg.setNum(Integer.valueOf(memberInfoBean.getOrder_noeval_count()));
        personReceivingImg.setNum(Integer.valueOf(memberInfoBean.getOrder_noreceipt_count()));
        personReturnImg.setNum(Integer.valueOf(memberInfoBean.getOrder_notakes_count()));
        balance = memberInfoBean.getAvailable_predeposit();
        personTakeImg.setNum(Integer.valueOf(memberInfoBean.getOrder_pay_count()));
        // Sets the same return badge as above, so this value is the one the badge ends with.
        personReturnImg.setNum(Integer.valueOf(memberInfoBean.getReturnX()));
        // Missing sex or birthday falls back to a prompt string that UserInfoActivity receives in
        // their place.
        if (memberInfoBean.getMember_sex() != null) {
            sex = (String) memberInfoBean.getMember_sex();
        } else {
            sex = "请选择";
        }
        if (memberInfoBean.getMember_birthday() != null) {
            bir = (String) memberInfoBean.getMember_birthday();
        } else {
            bir = "请选择";
        }
        // Level "0" hides the member code button; nothing here shows it again, and a null level
        // throws NullPointerException.
        if (memberInfoBean.getVip_level().equals("0")) {
            personMember.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.personTakeImg)
    NumImageView personTakeImg;

    @Override
    public void getGoodsNum(int num) {
        tabShop.setNum(num);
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
    public int getLayout() {
        return R.layout.activity_person_base;
    }

    @Override
    public String getType() {
        return "1";
    }

    /**
     * Starts true so the first scroll to the bottom may request page 2; the presenter turns it off
     * when no more pages exist.
     */
    private boolean isLoadMore = true;

    @Override
    public void isLoadMore(boolean isMore) {
        isLoadMore = isMore;
        if (isMore) {
            foot.setVisibility(View.GONE);
        } else {
            foot.setVisibility(View.VISIBLE);
        }
    }
}
