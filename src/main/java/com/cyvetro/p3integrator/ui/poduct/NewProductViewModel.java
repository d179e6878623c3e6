/*
 * Holds a new-product screen's state with no behavior of its own. It has four selected Data
 * entries plus a selected AnbarItem, the full Category, Groups, Units and SubCategory objects, and
 * two LiveData outputs for the save outcome and the error text. All references start null until
 * assigned.
 */
package com.cyvetro.p3integrator.ui.poduct;

import androidx.lifecycle.MutableLiveData;

import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;

import app.payment.BaseViewModel;

public final class NewProductViewModel extends BaseViewModel {

    public Category.Data categoryData;
    public Groups.Data groupData;
    public Units.Data unitData;
    public Anbar.AnbarItem selectedAnbarItem;
    public SubCategory.Data selectedSubCategoryData;
    public Category category;
    public Groups groups;
    public Units units;
    public SubCategory subCategory;

    public final MutableLiveData saveResult = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
}
