/*
 * Shows a product's reviews in a paged list that can be filtered by rating or by having pictures,
 * along with the review count for each filter. init reads the product id from the launching intent
 * and asks the presenter for the first page. The presenter reads the id, filter code and page back
 * through getGoodsID, getType and getCurpage, and each result arrives in evaInfo. The fields type,
 * curpage, loadMode and isLoadMore are shared state. A filter tap resets to page 1 with loadMode
 * 1, reaching the end of the list bumps the page with loadMode 2, and evaInfo uses loadMode to
 * choose between updateData and addData. Each review row builds its own three-column picture grid.
 */
package com.zendeza.petmall.GoodsDetail;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zendeza.petmall.Adapter.DataAdapter;
import com.zendeza.petmall.Adapter.DataHolder;
import com.zendeza.petmall.Adapter.EndlessRecyclerOnScrollListener;
import com.zendeza.petmall.Adapter.MyAdapter;
import com.zendeza.petmall.Base.BaseMvpActivity;
import com.zendeza.petmall.GoodsDetail.Bean.GoodsEvaBean;
import com.zendeza.petmall.GoodsDetail.Persenter.GoodsEvaPersenter;
import com.zendeza.petmall.GoodsDetail.View.GoodsEvaView;
import com.zendeza.petmall.R;
import com.zendeza.petmall.Tools.Static;
import com.zendeza.petmall.Tools.StatusBarUtil;
import com.draggable.library.extension.ImageViewerHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaActivity extends BaseMvpActivity<GoodsEvaPersenter> implements GoodsEvaView {
    @BindView(R.id.GoodsEvaBack)
    ImageView back;
    @BindView(R.id.GoodsEvaAll)
    TextView GoodsEvaAll;
    @BindView(R.id.GoodsEvaImg)
    TextView GoodsEvaImg;
    @BindView(R.id.GoodsEvaGood)
    TextView GoodsEvaGood;
    @BindView(R.id.GoodsEvaBad)
    TextView GoodsEvaBad;
    @BindView(R.id.GoodsEvaNor)
    TextView GoodsEvaNor;
    @BindView(R.id.GoodsEvaRecy)
    RecyclerView GoodsEvaRecy;
    @BindView(R.id.GoodsEvaGoodPercent)
    TextView GoodsEvaGoodPercent;
    /**
     * Picture adapter of the row bound most recently; every row bind assigns a new one here, so
     * the field refers to only one row's adapter at a time.
     */
    DataAdapter<String> dataAdapter;
    private String type = "0"; //0全部1好评2中评3差评4有图
    /**
     * curpage is the 1-based page number sent to the presenter. loadMode 1 is set by the first
     * load and by filter taps and routes the result to updateData; loadMode 2 is set by scrolling
     * to the end and routes it to addData.
     */
    private int curpage = 1,loadMode = 1;
    /**
     * Gates onLoadMore. It starts true and is overwritten by the canLoadMore flag of every result,
     * so once a result reports false, further scrolling sends no request.
     */
    private boolean isLoadMore = true;
    /**
     * The row binder reads items from this list by position rather than from the adapter, so rows
     * show the right review only while this list matches what evaAdapter holds.
     */
    private List<GoodsEvaBean.DatasBean.GoodsEvalListBean> evaList;
    private MyAdapter<GoodsEvaBean.DatasBean.GoodsEvalListBean> evaAdapter;
    private String goodsID;
    @Override
    public GoodsEvaPersenter initPsersenter() {
        // The presenter is given this activity, which implements GoodsEvaView, so it can call back
        // into the getters and evaInfo below.
        return new GoodsEvaPersenter(this);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_goodseva;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        // Requires the launching intent to carry extras with a "goodsID" string; getExtras() is
        // dereferenced without a check.
        goodsID = getIntent().getExtras().getString("goodsID");
        evaList = new ArrayList<>();
        // The first request uses the field defaults: type "0", page 1 and loadMode 1, so its
        // result goes through updateData.
        persenter.getGoodsEva();
    }

    @Override
    public void initData() {
        // Binds one review row: avatar through Glide, member name, review text, goods title, a
        // five-star rating and the review's picture grid.
        evaAdapter = new MyAdapter<GoodsEvaBean.DatasBean.GoodsEvalListBean>(getActivity(),R.layout.item_goodseva,evaList){
            @Override
            public void onBindView(DataHolder holder, int position) {
                ImageView img = holder.getView(R.id.goodsEvaerImg);
                TextView name = holder.getView(R.id.goodsEvaName);
                ImageView starOne = holder.getView(R.id.goodsEvaXOne);
                ImageView starTwo = holder.getView(R.id.goodsEvaXTwo);
                ImageView starThree = holder.getView(R.id.goodsEvaThree);
                ImageView starFour = holder.getView(R.id.goodsEvaXFour);
                ImageView starFive = holder.getView(R.id.goodsEvaXFive);
                TextView time = holder.getView(R.id.goodsEvalTime);
                TextView info = holder.getView(R.id.goodsEvaInfo);
                TextView spec = holder.getView(R.id.goodsEvaSpe);
                RecyclerView rec = holder.getView(R.id.GoodsEvaImgRecy);
                Glide.with(getActivity()).load(evaList.get(position).getMember_avatar()).into(img);
                name.setText(evaList.get(position).getGeval_frommembername());
                info.setText(evaList.get(position).getGeval_content());
                spec.setText(evaList.get(position).getGoods_name_title());
                // The score is compared as a string, with the literal on the left so a null score
                // does not throw. For example, "3" sets the first three stars to xing and the last
                // two to xing_hui. Any value other than "1" to "5", including null, matches no
                // branch and leaves the star images as the view last had them.
                String scores = evaList.get(position).getGeval_scores();
                Log.d("zhu","评星"+scores);
                if("1".equals(scores)){
                    starOne.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starTwo.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starThree.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starFour.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starFive.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                }else if("2".equals(scores)){
                    starOne.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starTwo.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starThree.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starFour.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starFive.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                }else if("3".equals(scores)){
                    starOne.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starTwo.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starThree.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starFour.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                    starFive.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                }else if("4".equals(scores)){
                    starOne.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starTwo.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starThree.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starFour.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starFive.setImageDrawable(getResources().getDrawable(R.mipmap.xing_hui));
                }else if("5".equals(scores)){
                    starOne.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starTwo.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starThree.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starFour.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                    starFive.setImageDrawable(getResources().getDrawable(R.mipmap.xing));
                }
                // Review date text taken from the bean's add-time date field.
                time.setText(evaList.get(position).getGeval_addtime_date());
                List<String> geval_image_1024 = evaList.get(position).getGeval_image_1024();
                // A fresh picture adapter is built on every bind over this review's
                // geval_image_1024 list, so the nested grid always shows the current row's
                // pictures.
                dataAdapter = new DataAdapter<String>(getActivity(), R.layout.item_goodseva_img, geval_image_1024) {
                    @Override
                    public void onBindView(DataHolder viewHolder, int viewPosition) {
                        ImageView img = viewHolder.getView(R.id.item_goodsEvaImg);
                        Static.GlideWithPlaceHolderFour(getActivity(),geval_image_1024.get(viewPosition)).into(img);
                        // Tapping a picture opens the draggable image viewer for that same URL,
                        // anchored on the tapped ImageView. The URL is looked up by the position
                        // captured when the cell was bound.
                        img.setOnClickListener(v -> ImageViewerHelper.INSTANCE.showSimpleImage(getActivity(), geval_image_1024.get(viewPosition), "", img, false));
                    }
                };
                // The nested list is laid out as a vertical staggered grid with three columns. The
                // layout manager and adapter are replaced on each bind.
                rec.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                rec.setAdapter(dataAdapter);
            }
        };
        // The outer review list is a single vertical column.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        GoodsEvaRecy.setLayoutManager(manager);
        GoodsEvaRecy.setAdapter(evaAdapter);
        GoodsEvaRecy.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if(isLoadMore){
                    curpage++;
                    loadMode = 2;
                    persenter.getGoodsEva();
                }
            }
        });
        // A footer showing "没有更多啦" (no more) on the tv_bg colour is attached once here,
        // independent of isLoadMore.
        evaAdapter.setFooterView(createView(getResources().getColor(R.color.tv_bg),"没有更多啦"));
    }

    @Override
    public void setClick() {
        // The back arrow closes this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Each of the five filter tabs follows the same pattern. It stores its type code, gives
        // itself the red background and text, grays the other four, then resets to page 1 in
        // replace mode and requests.
        GoodsEvaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "0";
                GoodsEvaAll.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_red));
                GoodsEvaAll.setTextColor(getResources().getColor(R.color.red));
                GoodsEvaImg.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaImg.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaGood.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaGood.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaBad.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaBad.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaNor.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaNor.setTextColor(getResources().getColor(R.color.tab_hui));
                // Both values are reset before the request so the new filter's first page replaces
                // the list instead of being appended to the previous filter's pages.
                loadMode = 1;
                curpage = 1;
                persenter.getGoodsEva();
            }
        });
        GoodsEvaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "4";
                GoodsEvaAll.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaAll.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaImg.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_red));
                GoodsEvaImg.setTextColor(getResources().getColor(R.color.red));
                GoodsEvaGood.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaGood.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaBad.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaBad.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaNor.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaNor.setTextColor(getResources().getColor(R.color.tab_hui));
                loadMode = 1;
                curpage = 1;
                persenter.getGoodsEva();
            }
        });
        GoodsEvaGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                GoodsEvaAll.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaAll.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaImg.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaImg.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaGood.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_red));
                GoodsEvaGood.setTextColor(getResources().getColor(R.color.red));
                GoodsEvaBad.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaBad.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaNor.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaNor.setTextColor(getResources().getColor(R.color.tab_hui));
                loadMode = 1;
                curpage = 1;
                persenter.getGoodsEva();
            }
        });
        GoodsEvaBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoodsEvaBad sends "3" while GoodsEvaNor below sends "2"; the handlers are not
                // written in code order.
                type = "3";
                GoodsEvaAll.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaAll.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaImg.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaImg.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaGood.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaGood.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaBad.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_red));
                GoodsEvaBad.setTextColor(getResources().getColor(R.color.red));
                GoodsEvaNor.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaNor.setTextColor(getResources().getColor(R.color.tab_hui));
                loadMode = 1;
                curpage = 1;
                persenter.getGoodsEva();
            }
        });
        GoodsEvaNor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The middle-rating tab sets its own views before updating GoodsEvaBad; the end
                // state matches the other handlers.
                type = "2";
                GoodsEvaAll.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaAll.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaImg.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaImg.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaGood.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaGood.setTextColor(getResources().getColor(R.color.tab_hui));
                GoodsEvaNor.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_red));
                GoodsEvaNor.setTextColor(getResources().getColor(R.color.red));
                GoodsEvaBad.setBackground(getResources().getDrawable(R.drawable.tv_eva_bg_hui));
                GoodsEvaBad.setTextColor(getResources().getColor(R.color.tab_hui));
                loadMode = 1;
                curpage = 1;
                persenter.getGoodsEva();
            }
        });
    }

    @Override
    public String getGoodsID() {
        // Read by the presenter as the product id for every request; it is fixed for the life of
        // the screen once init has run.
        return goodsID;
    }

    @Override
    public String getType() {
        // Current filter code, changed only by the filter tab handlers.
        return type;
    }

    @Override
    public String getCurpage() {
        // The page is kept as an int and handed over as a string, e.g. 3 becomes "3".
        return String.valueOf(curpage);
    }

    @Override
    public void evaInfo(GoodsEvaBean.DatasBean bean, boolean canLoadMore) {
        // Handles one page of results plus the summary counts. loadMode is left as it is, so it
        // stays the same until the next tap or scroll sets it.
        List<GoodsEvaBean.DatasBean.GoodsEvalListBean> goods_eval_list = bean.getGoods_eval_list();
        if(loadMode == 1)evaAdapter.updateData(goods_eval_list);
        else if(loadMode == 2)evaAdapter.addData(goods_eval_list);
        // Stores the server's flag that decides whether the next onLoadMore may request another
        // page.
        isLoadMore = canLoadMore;
        GoodsEvaBean.DatasBean.GoodsEvaluateInfoBean info = bean.getGoods_evaluate_info();
        // The "all" tab label always shows the total count, e.g. an all count of 12 gives
        // "全部(12)".
        GoodsEvaAll.setText("全部(" + info.getAll() + ")");
        // The good-review percentage is shown with a "%" appended, e.g. 98 becomes "98%".
        GoodsEvaGoodPercent.setText(info.getGood_percent() + "%");
        int img = info.getImg();
        // A tab whose count is 0 is hidden with GONE; a nonzero count only updates its label, e.g.
        // img 5 gives "有图(5)". This method hides tabs but never makes one visible again.
        if(img == 0){
            GoodsEvaImg.setVisibility(View.GONE);
        }else GoodsEvaImg.setText("有图(" + img + ")");
        int good = info.getGood();
        // Same rule for the good-review tab, labelled 好评 with its count.
        if(good == 0){
            GoodsEvaGood.setVisibility(View.GONE);
        }else GoodsEvaGood.setText("好评(" + good + ")");
        int bad = info.getBad();
        // Same rule for the bad-review tab, labelled 差评.
        if(bad == 0){
            GoodsEvaBad.setVisibility(View.GONE);
        }else GoodsEvaBad.setText("差评(" + bad + ")");
        int normal = info.getNormal();
        // Same rule for the middle-rating tab, labelled 中评.
        if(normal == 0){
            GoodsEvaNor.setVisibility(View.GONE);
        }else GoodsEvaNor.setText("中评(" + normal + ")");
    }
}
