/*
 * Shows a list of labels for a DetailsPresenter. onCreate injects presenter3, inflates the layout
 * and attaches this activity as its ResultListView. refresh looks up the toolbar and list view and
 * sets up the toolbar. showPhoneNumbers fills the list, so refresh must run before it. onDestroy
 * detaches the presenter.
 */
package com.tallerex.mobile2015.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallerex.mobile2015.R;
import com.tallerex.mobile2015.di.component.GroupsActivityInjector;
import com.tallerex.mobile2015.model2.ValueLabel;
import com.tallerex.mobile2015.details.DetailsPresenter;
import com.tallerex.mobile2015.view.ResultListView;

import java.util.ArrayList;
import java.util.List;

public class GroupsActivity extends BaseActivity implements ResultListView {


  DetailsPresenter presenter3;

  View mRootView;

  /**
   * Both views are found by findViews, not by Butter Knife, and stay null until refresh runs.
   */
  private Toolbar toolbar;

  private ListView listView;

  private void findViews(){
    toolbar = (Toolbar) findViewById(R.id.activity_groups_toolbar);
    listView= (ListView) findViewById(R.id.activity_groups_list_view);
  }


  private void injectDependencies()
  {
    ((GroupsActivityInjector) getComponent().getInstance(GroupsActivityInjector.class)).injectGroupsActivity(this);
  }

  private void setupToolbar()
  {
    setSupportActionBar(toolbar);

    final ActionBar actionBar = getSupportActionBar();

    // Enable the Up button
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // The navigation click listener is attached only when an action bar was set.
      toolbar.setNavigationOnClickListener(new GroupsFinishClickListener(this));
    }
  }

  @Override
  public void refresh() {
    this.findViews();
    this.setupToolbar();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    injectDependencies();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_groups);
    // The presenter is attached after setContentView, so the layout's views exist when it calls
    // back.
    presenter3.onViewAttached(this, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter3.onDetach();
  }

  @Override
  public void showPhoneNumbers(List<ValueLabel> data) {
    List<String> listData = new ArrayList<>();
    // Only each entry's label is shown, in input order, and the value is dropped. An empty list
    // gives an empty adapter.
    for (final ValueLabel valueLabel : data) {
      listData.add(valueLabel.getLabel());
    }

    listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listData));
  }
}
