package com.cyvetro.p3integrator.ui.task;

import androidx.lifecycle.MutableLiveData;

import app.menu.MenuItem;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.enums.EGridType;

import java.util.ArrayList;

import app.payment.BaseViewModel;

/**
 * Builds the fixed dashboard menu once and serves either all of it or the entries of one group.
 */
public final class DashboardViewModel extends BaseViewModel {

    public final MutableLiveData filteredItems = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData();
    public final ArrayList items = new ArrayList();
    public final ArrayList headerItems = new ArrayList();

    /**
     * Insertion order is display order. Each TITLE row goes into both items and headerItems and is
     * followed by its own entries. Those entries share the title's second argument: 0 for buying
     * and selling, 1 for goods and services, 2 for people. Title rows also pass that number as the
     * first argument; entries pass null.
     */
    public DashboardViewModel() {
        Integer num = 0;
        EGridType eGridType = EGridType.TITLE;
        MenuItem menuItem = new MenuItem(num, num, "خرید و فروش", null, eGridType, 8);
        this.items.add(menuItem);
        this.headerItems.add(menuItem);
        ArrayList arrayList2 = this.items;
        Integer valueOf = Integer.valueOf(R.drawable.ic_sell);
        MenuItem menuItem2 = new MenuItem(null, num, "فاکتور فروش", valueOf, EGridType.NEW_SELL, 1);
        arrayList2.add(menuItem2);
        ArrayList arrayList3 = this.items;
        // The list icon is reused by every list entry below.
        Integer valueOf2 = Integer.valueOf(R.drawable.ic_list);
        MenuItem menuItem3 = new MenuItem(null, num, "لیست فروش", valueOf2, EGridType.SELL_LIST, 1);
        arrayList3.add(menuItem3);
        ArrayList arrayList4 = this.items;
        Integer valueOf3 = Integer.valueOf(R.drawable.ic_purchase);
        MenuItem menuItem4 = new MenuItem(null, num, "فاکتور خرید", valueOf3, EGridType.NEW_PURCHASE, 1);
        arrayList4.add(menuItem4);
        ArrayList arrayList5 = this.items;
        MenuItem menuItem5 = new MenuItem(null, num, "لیست خرید", valueOf2, EGridType.PURCHASE_LIST, 1);
        arrayList5.add(menuItem5);
        ArrayList arrayList6 = this.items;
        Integer valueOf4 = Integer.valueOf(R.drawable.ic_return_sell);
        MenuItem menuItem6 = new MenuItem(null, num, "برگشت از خرید", valueOf4, EGridType.NEW_PURCHASE_RETURN, 1);
        arrayList6.add(menuItem6);
        ArrayList arrayList7 = this.items;
        MenuItem menuItem7 = new MenuItem(null, num, "لیست برگشت از خرید", valueOf2, EGridType.PURCHASE_LIST_RETURN, 1);
        arrayList7.add(menuItem7);
        ArrayList arrayList8 = this.items;
        MenuItem menuItem8 = new MenuItem(null, num, "پیش فاکتور فروش", valueOf, EGridType.NEW_PRE_SELL, 1);
        arrayList8.add(menuItem8);
        ArrayList arrayList9 = this.items;
        MenuItem menuItem9 = new MenuItem(null, num, "لیست پیش فاکتور", valueOf2, EGridType.LIST_PRE_INVOICE, 1);
        arrayList9.add(menuItem9);
        ArrayList arrayList10 = this.items;
        MenuItem menuItem10 = new MenuItem(null, num, "برگشت از فروش", valueOf4, EGridType.NEW_RETURN_SELL, 1);
        arrayList10.add(menuItem10);
        ArrayList arrayList11 = this.items;
        MenuItem menuItem11 = new MenuItem(null, num, "لیست برگشت از فروش", valueOf2, EGridType.LIST_RETURN_SALE, 1);
        arrayList11.add(menuItem11);
        // Starts the second group; its title and entries use 1.
        Integer num2 = 1;
        MenuItem menuItem12 = new MenuItem(num2, num2, "کالا و خدمات انبار", null, eGridType, 8);
        this.items.add(menuItem12);
        this.headerItems.add(menuItem12);
        ArrayList arrayList12 = this.items;
        Integer valueOf5 = Integer.valueOf(R.drawable.new_service);
        MenuItem menuItem13 = new MenuItem(null, num2, "خدمت جدید", valueOf5, EGridType.NEW_SERVICE, 1);
        arrayList12.add(menuItem13);
        ArrayList arrayList13 = this.items;
        Integer valueOf6 = Integer.valueOf(R.drawable.list_service);
        MenuItem menuItem14 = new MenuItem(null, num2, "لیست خدمات", valueOf6, EGridType.SERVICES_LIST, 1);
        arrayList13.add(menuItem14);
        ArrayList arrayList14 = this.items;
        MenuItem menuItem15 = new MenuItem(null, num2, "کالای جدید", Integer.valueOf(R.drawable.new_product), EGridType.NEW_PRODUCT, 1);
        arrayList14.add(menuItem15);
        ArrayList arrayList15 = this.items;
        MenuItem menuItem16 = new MenuItem(null, num2, "لیست کالاها", Integer.valueOf(R.drawable.list_product), EGridType.PRODUCTS_LIST, 1);
        arrayList15.add(menuItem16);
        // Starts the third group; its title and entries use 2.
        Integer num3 = 2;
        MenuItem menuItem17 = new MenuItem(num3, num3, "اشخاص و طرف حساب ها", null, eGridType, 8);
        this.items.add(menuItem17);
        this.headerItems.add(menuItem17);
        ArrayList arrayList16 = this.items;
        MenuItem menuItem18 = new MenuItem(null, num3, "شخص جدید", Integer.valueOf(R.drawable.ic_new_user), EGridType.NEW_CUSTOMER, 1);
        arrayList16.add(menuItem18);
        ArrayList arrayList17 = this.items;
        MenuItem menuItem19 = new MenuItem(null, num3, "لیست اشخاص", Integer.valueOf(R.drawable.ic_user_list), EGridType.LIST_CUSTOMER, 1);
        arrayList17.add(menuItem19);
    }

    /**
     * A level of -1 shows everything. Any other value keeps only items whose groupId equals it,
     * and a null groupId never matches.
     */
    public final void filterItems(int level) {
        ArrayList<MenuItem> itemList = this.items;
        MutableLiveData filtered = this.filteredItems;
        if (level == -1) {
            // Posts the items list itself, not a copy, so later changes to items are visible to
            // observers.
            filtered.postValue(itemList);
            return;
        }
        ArrayList<MenuItem> results = new ArrayList<>();
        for (MenuItem item : itemList) {
            Integer id = item.groupId;
            // The Integer is unboxed, so this compares values, not references.
            if (id != null && id == level) {
                results.add(item);
            }
        }
        // postValue may be called from any thread. When several posts arrive before delivery, only
        // the last one reaches observers.
        filtered.postValue(results);
    }
}
