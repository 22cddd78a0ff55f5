/*
 * Persistent, parcelable category record with an id key and a name, mapped for requery. Each
 * getter and setter goes through the instance's EntityProxy. The proxy uses the static attribute
 * objects to reach the backing fields and their PropertyState slots. $TYPE bundles those
 * attributes with a factory and a proxy lookup, and the static PARCELER uses $TYPE to write
 * instances to, and rebuild them from, Android parcels.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.android.EntityParceler;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * PlaceCategory entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractPlaceCategory and reached through the property objects.
 */
public class PlaceCategory extends AbstractPlaceCategory implements Parcelable {

    /**
     * Returns the boxed key, which can be null because ID is declared nullable and is not
     * generated by the database.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality is delegated to the proxies, so it stays consistent with hashCode, which also comes
     * from the proxy. Any other type, or null, fails the instanceof test and gives false.
     */
    @Override public boolean equals(Object o) {
        return o instanceof PlaceCategory && ((PlaceCategory) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android needs this public static CREATOR to rebuild parcelled instances; PARCELER reads the
     * values back in the form writeToParcel wrote them.
     */
    public final static Creator<PlaceCategory> CREATOR = new Creator<PlaceCategory>() {

        public PlaceCategory createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates; every slot starts as null.
        public PlaceCategory[] newArray(int size) {
            return new PlaceCategory[size];
        }
    };

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not passed on, so the written form is the same whatever flags are
     * given.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<PlaceCategory> $proxy = new EntityProxy<PlaceCategory>(this, $TYPE);

    /**
     * Primary key that is not generated, so inserts take the id from the entity itself. The first
     * Property reads and writes mId directly, and the second stores the proxy's per-attribute
     * state in $mId_state.
     */
    public final static QueryAttribute<PlaceCategory, Long> ID = new AttributeBuilder<PlaceCategory, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<PlaceCategory, Long>() {
            @Override public void set(PlaceCategory instance, Long value) { instance.mId = value; }
            @Override public Long get(PlaceCategory instance) { return instance.mId; }
        })
        .setPropertyState(new Property<PlaceCategory, PropertyState>() {
            @Override public void set(PlaceCategory instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(PlaceCategory instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    public final static QueryAttribute<PlaceCategory, String> NAME = new AttributeBuilder<PlaceCategory, String>("mName", String.class)
        .setPropertyName("mName")
        .setProperty(new Property<PlaceCategory, String>() {
            @Override public void set(PlaceCategory instance, String value) { instance.mName = value; }
            @Override public String get(PlaceCategory instance) { return instance.mName; }
        })
        .setPropertyState(new Property<PlaceCategory, PropertyState>() {
            @Override public void set(PlaceCategory instance, PropertyState state) { instance.$mName_state = state; }
            @Override public PropertyState get(PlaceCategory instance) { return instance.$mName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mName_state;

    /**
     * Lists both attributes for requery, creates fresh instances through the factory, and finds an
     * instance's proxy through the provider, which hands back the existing field instead of making
     * a new one.
     */
    public final static Type<PlaceCategory> $TYPE = new TypeBuilder<PlaceCategory>(PlaceCategory.class, "PlaceCategory").setBaseType(AbstractPlaceCategory.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(NAME)
        .setFactory(new Supplier<PlaceCategory>() {
            @Override public PlaceCategory get() { return new PlaceCategory(); }})
        .setProxyProvider(new Function<PlaceCategory, EntityProxy<PlaceCategory>>() {
            @Override public EntityProxy<PlaceCategory> apply(PlaceCategory object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<PlaceCategory> PARCELER = new EntityParceler<PlaceCategory>($TYPE);
}
