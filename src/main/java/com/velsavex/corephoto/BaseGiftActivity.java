package com.velsavex.corephoto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velsavex.corephoto.g.PartnerAppUtils;
import com.velsavex.corephoto.view.a.BaseGiftAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "Gift": the promoted partner apps, each with a button that opens it or its store page, and a
 * native-ad row. It listens to the rows' buttons.
 */
public class BaseGiftActivity extends AppCompatActivity implements View.OnClickListener {
    protected List appList = new ArrayList();
    protected BaseGiftAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gift);
        populateAppList();
        // null holds the native ad's place, after the apps
        appList.add(null);
        createAdapter();
        RecyclerView appRv = (RecyclerView) findViewById(R.id.app_rv);
        appRv.setLayoutManager(new LinearLayoutManager(this));
        appRv.setAdapter(mAdapter);
    }

    protected void populateAppList() {
    }

    protected void createAdapter() {
        mAdapter = new BaseGiftAdapter(appList, this);
    }

    @Override
    public void onClick(View v) {
        // the adapter tags each open / install button with its app
        PartnerAppUtils.openApp(this, null, ((BaseGiftAdapter.AppModel) v.getTag()).packageName);
    }
}
