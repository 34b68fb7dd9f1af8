/*
 * Base fragment that ties a presenter of type T to the fragment lifecycle and gives subclasses
 * navigation, activity-launch and toast helpers. The framework callbacks set the order: onAttach
 * keeps the context, onCreate builds the presenter through initPresenter, onCreateView returns
 * initView's view, onViewCreated runs init and then initData, and onActivityCreated attaches the
 * presenter to this view. Because onViewCreated comes before onActivityCreated, init and initData
 * run while the presenter is not yet attached.
 */
package com.zendeza.petmall.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragment<T extends BasePersenter> extends Fragment implements BaseView{
    /**
     * Created in onCreate, so it is null in any callback that runs before that.
     */
    protected T persenter;
    /**
     * Set in onAttach and returned by getContext below, so getContext gives null until the
     * fragment is attached.
     */
    protected Context mContext;
    protected Bundle mBundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        persenter = initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }
    public abstract T initPresenter();
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initData();
    }
    public abstract void init();
    public abstract void initData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        persenter.attach(this);
    }

    @Override
    public void onDestroyView() {
        // Detach before the view is destroyed, then cancel this fragment's own requests (its
        // presenter's subscriptions); other screens' requests go on.
        persenter.detattch();
        persenter.subscriptions.cancelall();
        super.onDestroyView();
    }

    /**
     * Hides this fragment rather than replacing it, adds the new one over the activity's content
     * view and pushes the transaction under tag, so onBack pops it and this fragment shows again;
     * commitAllowingStateLoss lets the commit run even after the state has been saved.
     */
    public void startFragment(Fragment fragment, String tag){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(this)
                .add(android.R.id.content, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }
    public void onBack(){
        getFragmentManager().popBackStack();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public Bundle getmBundle() {
        return mBundle;
    }

    public void openActivity(Class<?> cls){
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    public void openActivityWithBundle(Class<?> cls, Bundle bundle){
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    public void toast(String str){
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }
    /**
     * Lets inner classes, where this names the inner instance, reach the fragment.
     */
    public BaseFragment getFragment(){
        return this;
    }
}
