/*
 * Builds the dashboard's fixed menu once in the constructor and publishes all or part of it
 * through filteredItems. items holds every entry in insertion order: three group titles, each
 * followed by its entries. headerItems holds only the three titles. filterItems picks entries by
 * their groupId and posts the result, keeping that order, so observers receive it on the main
 * thread.
 */
package com.cyvetro.p3integrator.ui.task;

import androidx.lifecycle.MutableLiveData;

import app.menu.MenuItem;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.enums.EGridType;

import java.util.ArrayList;

import app.payment.BaseViewModel;

public final class DashboardViewModel extends BaseViewModel {

    /**
     * Stays empty until filterItems is first called, since the constructor posts nothing.
     */
    public final MutableLiveData filteredItems = new MutableLiveData();
    public final MutableLiveData headers = new MutableLiveData();
    /**
     * Holds 19 entries after construction: 11 in group 0, 5 in group 1 and 3 in group 2, each
     * count including its title.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList headerItems = new ArrayList();

    public DashboardViewModel() {
        // Title rows pass the group number twice along with EGridType.TITLE, and go into
        // headerItems as well as items. The entries below pass null first and the group number
        // second.
        Integer buyAndSellGroup = 0;
        EGridType titleType = EGridType.TITLE;
        MenuItem menuItem = new MenuItem(buyAndSellGroup, buyAndSellGroup, "خرید و فروش", null, titleType, 8);
        this.items.add(menuItem);
        this.headerItems.add(menuItem);
        // Icon ids are boxed once and reused, so rows sharing an icon, such as the several list
        // entries, point at the same drawable.
        Integer sellIcon = Integer.valueOf(R.drawable.ic_sell);
        MenuItem menuItem2 = new MenuItem(null, buyAndSellGroup, "فاکتور فروش", sellIcon, EGridType.NEW_SELL, 1);
        this.items.add(menuItem2);
        Integer listIcon = Integer.valueOf(R.drawable.ic_list);
        MenuItem menuItem3 = new MenuItem(null, buyAndSellGroup, "لیست فروش", listIcon, EGridType.SELL_LIST, 1);
        this.items.add(menuItem3);
        Integer purchaseIcon = Integer.valueOf(R.drawable.ic_purchase);
        MenuItem menuItem4 = new MenuItem(null, buyAndSellGroup, "فاکتور خرید", purchaseIcon, EGridType.NEW_PURCHASE, 1);
        this.items.add(menuItem4);
        MenuItem menuItem5 = new MenuItem(null, buyAndSellGroup, "لیست خرید", listIcon, EGridType.PURCHASE_LIST, 1);
        this.items.add(menuItem5);
        Integer returnIcon = Integer.valueOf(R.drawable.ic_return_sell);
        MenuItem menuItem6 = new MenuItem(null, buyAndSellGroup, "برگشت از خرید", returnIcon, EGridType.NEW_PURCHASE_RETURN, 1);
        this.items.add(menuItem6);
        MenuItem menuItem7 = new MenuItem(null, buyAndSellGroup, "لیست برگشت از خرید", listIcon, EGridType.PURCHASE_LIST_RETURN, 1);
        this.items.add(menuItem7);
        MenuItem menuItem8 = new MenuItem(null, buyAndSellGroup, "پیش فاکتور فروش", sellIcon, EGridType.NEW_PRE_SELL, 1);
        this.items.add(menuItem8);
        MenuItem menuItem9 = new MenuItem(null, buyAndSellGroup, "لیست پیش فاکتور", listIcon, EGridType.LIST_PRE_INVOICE, 1);
        this.items.add(menuItem9);
        MenuItem menuItem10 = new MenuItem(null, buyAndSellGroup, "برگشت از فروش", returnIcon, EGridType.NEW_RETURN_SELL, 1);
        this.items.add(menuItem10);
        MenuItem menuItem11 = new MenuItem(null, buyAndSellGroup, "لیست برگشت از فروش", listIcon, EGridType.LIST_RETURN_SALE, 1);
        this.items.add(menuItem11);
        Integer goodsGroup = 1;
        MenuItem menuItem12 = new MenuItem(goodsGroup, goodsGroup, "کالا و خدمات انبار", null, titleType, 8);
        this.items.add(menuItem12);
        this.headerItems.add(menuItem12);
        Integer newServiceIcon = Integer.valueOf(R.drawable.new_service);
        MenuItem menuItem13 = new MenuItem(null, goodsGroup, "خدمت جدید", newServiceIcon, EGridType.NEW_SERVICE, 1);
        this.items.add(menuItem13);
        Integer serviceListIcon = Integer.valueOf(R.drawable.list_service);
        MenuItem menuItem14 = new MenuItem(null, goodsGroup, "لیست خدمات", serviceListIcon, EGridType.SERVICES_LIST, 1);
        this.items.add(menuItem14);
        MenuItem menuItem15 = new MenuItem(null, goodsGroup, "کالای جدید", Integer.valueOf(R.drawable.new_product), EGridType.NEW_PRODUCT, 1);
        this.items.add(menuItem15);
        MenuItem menuItem16 = new MenuItem(null, goodsGroup, "لیست کالاها", Integer.valueOf(R.drawable.list_product), EGridType.PRODUCTS_LIST, 1);
        this.items.add(menuItem16);
        Integer peopleGroup = 2;
        MenuItem menuItem17 = new MenuItem(peopleGroup, peopleGroup, "اشخاص و طرف حساب ها", null, titleType, 8);
        this.items.add(menuItem17);
        this.headerItems.add(menuItem17);
        MenuItem menuItem18 = new MenuItem(null, peopleGroup, "شخص جدید", Integer.valueOf(R.drawable.ic_new_user), EGridType.NEW_CUSTOMER, 1);
        this.items.add(menuItem18);
        MenuItem menuItem19 = new MenuItem(null, peopleGroup, "لیست اشخاص", Integer.valueOf(R.drawable.ic_user_list), EGridType.LIST_CUSTOMER, 1);
        this.items.add(menuItem19);
    }

    /**
     * A groupId of -1 shows everything. Any other value keeps only items whose groupId equals it,
     * and a null groupId never matches.
     */
    public final void filterItems(int groupId) {
        ArrayList<MenuItem> itemList = this.items;
        MutableLiveData filtered = this.filteredItems;
        // -1 posts the items list itself rather than a copy, so observers share the live list with
        // this ViewModel.
        if (groupId == -1) {
            filtered.postValue(itemList);
            return;
        }
        // Any other value starts a fresh list, so filterItems(5) posts an empty list rather than
        // nothing.
        ArrayList<MenuItem> results = new ArrayList<>();
        for (MenuItem item : itemList) {
            Integer id = item.groupId;
            // id is unboxed for the comparison, so values are compared rather than Integer
            // identity. The null check keeps the unboxing from throwing.
            if (id != null && id == groupId) {
                results.add(item);
            }
        }
        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, observers see only the last.
        filtered.postValue(results);
    }
}
