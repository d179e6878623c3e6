/*
 * Combines a Gson object constructor with unrelated static helpers. construct() reads the mutable
 * constructorType on every call and returns a fresh collection for codes 10 to 17, or a
 * LinkedTreeMap for any other code; the four constructors only decide that code. The static
 * methods reject bad list indexes and ranges by throwing, compute a grown array capacity, read a
 * required customer argument from a navigation Bundle, and build navigation directions objects.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.invoice.Customer;
import ui.user.NewUserFragmentArgs;
import app.di.ActionToNewSellDirections;
import app.di.Constants;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Type codes 10 to 17 make construct() return a JDK collection; every other code takes its default branch.
 */
public class CollectionConstructor implements com.google.gson.internal.ObjectConstructor {
    public int constructorType;
    /**
     * Rejects a null service type before asking Constants.defaultInstance for directions, passing
     * null for its other two arguments.
     */
    public static NavDirections getFragmentDirections(EServiceType eServiceType) {
        Intrinsics.checkNotNull(eServiceType, "fragmentType");

        return Constants.defaultInstance.createDirections(eServiceType, null, null);
    }
    public static CollectionConstructor instance;

    /**
     * Ignores both arguments and always returns 1.0.
     */
    public float getScale(float f, float f2) {return 1.0f;}


    public static ActionToNewSellDirections buildDirections(boolean autoFillCustomer, int mask) {
        // Bit 2 of the mask means the flag was not passed and falls back to false
        if ((mask & 2) != 0) {
            autoFillCustomer = false;
        }
        // Other mask bits have no effect, and the first constructor argument is always false; for
        // example, mask 2 with true still yields false.
        return new ActionToNewSellDirections(false, autoFillCustomer);
    }


    /**
     * Accepts 0 to size - 1, a position of an existing element; with size 3, index 3 throws.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
    public static void checkRangeBounds(
            int index,
            int fromIndex,
            int toIndex)
    {
        // With (0, 6, 5) this throws IndexOutOfBoundsException because 6 > 5; with (2, 1, 5) it
        // passes here, and the next check throws IllegalArgumentException because 2 > 1.
        if (index < 0 || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException(
                    "fromIndex: " + index + ", toIndex: " + fromIndex + ", size: " + toIndex
            );
        }
        if (index > fromIndex) {
            throw new IllegalArgumentException(
                    "fromIndex: " + index + " > toIndex: " + fromIndex
            );
        }
    }
    public static NewUserFragmentArgs customerArgsFromBundle(Bundle bundle) {
        Intrinsics.checkNotNull(bundle, "bundle");
        // The class loader is set before any read so that a parcelled Customer can be
        // unmarshalled.
        ClassLoader classLoader = NewUserFragmentArgs.class.getClassLoader();
        bundle.setClassLoader(classLoader);
        Customer customer;
        if (bundle.containsKey("customer")) {
            // Throws when Customer is neither Parcelable nor Serializable, even though the key is
            // present; otherwise the stored value is cast and passed through unchanged.
            if (!Parcelable.class.isAssignableFrom(Customer.class) && !Serializable.class.isAssignableFrom(Customer.class)) {
                throw new UnsupportedOperationException(Customer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }else {
                customer = (Customer)bundle.get("customer");
            }
        }  else {
            throw new IllegalArgumentException("Required argument \"customer\" is missing and does not have an android:defaultValue");
        }

        return new NewUserFragmentArgs(customer);
    }


    /**
     * Unlike checkIndex, size itself is allowed as the position just past the last element; with
     * size 3, index 3 passes and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
    // Grows by half, at least to minCapacity, capped near the maximum array size
    public static int growCapacity(int oldCapacity, int minCapacity) {
        // With oldCapacity 10, minCapacity 11 gives 15 and minCapacity 20 gives 20.
        int newCapacity = oldCapacity + (oldCapacity >> 1);
        if (newCapacity - minCapacity < 0) {
            newCapacity = minCapacity;
        }
        // Both tests compare by subtraction, so an overflowed sum is still caught: with
        // oldCapacity 2,000,000,000 the sum wraps to -1,294,967,296. Against minCapacity
        // 2,000,000,001 the first difference wraps positive, so that test is skipped. This
        // difference then wraps to 852,516,361, so the result becomes 2147483639.
        if (newCapacity - 2147483639 > 0) {
            newCapacity = minCapacity > 2147483639
                    ? Integer.MAX_VALUE
                    : 2147483639;
        }
        return newCapacity;
    }
    public CollectionConstructor()
    {
        // Code 19 is not among 10 to 17, so construct() takes its default branch.
        this.constructorType = 19;
    }

    /**
     * Stores any code as given, so this is the only constructor that can select codes 10 to 17.
     */
    public CollectionConstructor(int constructorType) {
        this.constructorType = constructorType;
    }
    // Only the listed types are accepted; any other value falls back to 0
    public CollectionConstructor(int type, int extra) {
        // Codes 10 to 17 also map to 0 here, so an object built this way starts with construct()
        // on its default branch for every type.
        switch(type) {
            case 1:
                this.constructorType = 1;
                return;
            case 2:
                this.constructorType = 2;
                return;
            case 3:
                this.constructorType = 3;
                return;
            case 4:
                this.constructorType = 4;
                return;
            case 5:
                this.constructorType = 5;
                return;
            case 6:
                this.constructorType = 6;
                return;
            case 7:
                this.constructorType = 7;
                return;
            case 8:
                this.constructorType = 8;
                return;
            case 20:
                this.constructorType = 20;
                return;
            case 21:
                this.constructorType = 21;
                return;
            case 22:
                this.constructorType = 22;
                return;
            case 23:
                this.constructorType = 23;
                return;
            case 24:
                this.constructorType = 24;
                return;
            case 25:
                this.constructorType = 25;
                return;
            case 26:
                this.constructorType = 26;
                return;
            case 27:
                this.constructorType = 27;
                return;
            case 28:
                this.constructorType = 28;
                return;
            case 29:
                this.constructorType = 29;
                return;
        }
        this.constructorType = 0;
    }

    public CollectionConstructor(Object marker) {
        // Code 9 sends construct() to its default branch.
        this.constructorType = 9;
    }
    @Override
    public final Object construct() {
        // Each call creates a new, empty instance; because constructorType is a public field,
        // changing it later changes what subsequent calls return.
        switch (this.constructorType) {
            case 10:
                return new TreeSet();
            case 11:
                return new LinkedHashSet();
            case 12:
                return new ArrayDeque();
            case 13:
                return new ArrayList();
            case 14:
                return new ConcurrentSkipListMap();
            case 15:
                return new ConcurrentHashMap();
            case 16:
                return new TreeMap();
            case 17:
                return new LinkedHashMap();
            default:
                return new com.google.gson.internal.LinkedTreeMap(true);
        }
    }
}
