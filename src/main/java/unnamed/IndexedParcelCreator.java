/*
 * Rebuilds a Customers page object from a Parcel when created with index 12. Both createFromParcel
 * and newArray check the index on every call, so a creator built with another index fails only
 * when first used. Reading is strictly sequential: createCustomers consumes the parcel field by
 * field, using readNullableInt for boxed ints and the Customer and Link creators for list
 * elements. Any difference from the writer's order shifts every later read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvetro.p3integrator.models.Customers;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.models.invoice.Link;

import java.util.ArrayList;

/**
 * A creator shared by several classes (merged by the shrinker), told apart by an index. Only
 * index 12, Customers, is used; any other index throws IllegalArgumentException. T is the
 * type the caller's CREATOR field declares (Customers for index 12).
 */
public final class IndexedParcelCreator<T> implements Parcelable.Creator<T> {

    private final int index;

    public IndexedParcelCreator(int index) {
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel parcel) {
        if (index == 12) {
            return (T) createCustomers(parcel);
        }
        throw new IllegalArgumentException("IndexedParcelCreator: unknown index " + index);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        if (index == 12) {
            return (T[]) new Customers[size];
        }
        throw new IllegalArgumentException("IndexedParcelCreator: unknown index " + index);
    }

    /**
     * Reads in the order Customers.writeToParcel writes: nullable Ints as a 0/1 flag plus value,
     * lists as a flag, a size and the elements inline, strings with their own null marker.
     */
    private static Customers createCustomers(Parcel parcel) {
        Integer currentPage = readNullableInt(parcel);
        ArrayList<Customer> customerList = null;
        // A zero flag means the list was null, so customerList stays null rather than empty. A
        // flag of 1 followed by size 0 gives an empty list.
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            // A negative size makes the ArrayList constructor throw IllegalArgumentException
            // before any element is read.
            customerList = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                customerList.add(Customer.CREATOR.createFromParcel(parcel));
            }
        }
        String firstPageUrl = parcel.readString();
        Integer from = readNullableInt(parcel);
        Integer lastPage = readNullableInt(parcel);
        String lastPageUrl = parcel.readString();
        ArrayList<Link> links = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            links = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                links.add(Link.CREATOR.createFromParcel(parcel));
            }
        }
        String nextPageUrl = parcel.readString();
        String path = parcel.readString();
        Integer perPage = readNullableInt(parcel);
        String prevPageUrl = parcel.readString();
        Integer to = readNullableInt(parcel);
        Integer total = readNullableInt(parcel);
        return new Customers(currentPage, customerList, firstPageUrl, from, lastPage, lastPageUrl,
                links, nextPageUrl, path, perPage, prevPageUrl, to, total);
    }

    private static Integer readNullableInt(Parcel parcel) {
        // The flag is read first, and no value follows a zero flag. So parcel ints 0 read as null
        // and consume one slot, while 1, 42 read as 42 and consume two.
        return parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
    }
}
