/*
 * Maps a photo record (width, height, URL, database id and owning place) for the requery ORM, and
 * lets instances cross Android component boundaries as Parcelables. Each static attribute pairs a
 * column with a Property that reads and writes the inherited field directly, plus a second
 * Property holding that field's PropertyState. $TYPE gathers the attributes and tells requery how
 * to create an instance and reach its proxy. Every per-instance operation (URL access, equality,
 * hashing, text form and parceling) goes through the EntityProxy built from $TYPE.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class PlacePhoto extends AbstractPlacePhoto implements Parcelable {

    /**
     * Column-only view of the place foreign key, so queries can filter on the raw place id without
     * loading a LocalAreaPlace. It repeats PLACE's reference and cascade settings so both describe
     * the same column. Deleting or re-keying a referenced place cascades to its photos in the
     * database, and saving a photo also saves its place.
     */
    public static final QueryExpression<String> PLACE_ID = new AttributeBuilder<>("mPlace", String.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(LocalAreaPlace.class).setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading LocalAreaPlace.ID until requery asks for it, so this
                // class's static setup does not rely on LocalAreaPlace's statics already being
                // initialized.
                @Override
                public Attribute get() {
                    return LocalAreaPlace.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Names LocalAreaPlace.PHOTOS as the other side of this link, tying this
                    // foreign key to that collection.
                    return LocalAreaPlace.PHOTOS;
                }
            }).build();

    /**
     * Object-valued side of the same mPlace column, where many photos point to one place. The
     * Property here touches the field directly and bypasses the proxy, which is how requery fills
     * and reads the entity. The state Property records whether the value is loaded or modified.
     */
    public static final QueryAttribute<PlacePhoto, LocalAreaPlace> PLACE = new AttributeBuilder<PlacePhoto, LocalAreaPlace>("mPlace",
            LocalAreaPlace.class).setProperty(new Property<PlacePhoto, LocalAreaPlace>() {
                @Override
                public LocalAreaPlace get(PlacePhoto photo) {
                    return photo.mPlace;
                }

                @Override
                public void set(PlacePhoto photo, LocalAreaPlace place) {
                    photo.mPlace = place;
                }
            }).setPropertyName("mPlace").setPropertyState(new Property<PlacePhoto, PropertyState>() {
                @Override
                public PropertyState get(PlacePhoto photo) {
                    return photo.$mPlace_state;
                }

                @Override
                public void set(PlacePhoto photo, PropertyState state) {
                    photo.$mPlace_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(LocalAreaPlace.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return LocalAreaPlace.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return LocalAreaPlace.PHOTOS;
                }
            }).build();

    /**
     * Database-generated key. It is a nullable Long, so a photo that has not been inserted yet
     * holds null until the insert supplies the id.
     */
    public static final QueryAttribute<PlacePhoto, Long> ID = new AttributeBuilder<PlacePhoto, Long>("mId", Long.class)
            .setProperty(new Property<PlacePhoto, Long>() {
                @Override
                public Long get(PlacePhoto photo) {
                    return photo.mId;
                }

                @Override
                public void set(PlacePhoto photo, Long id) {
                    photo.mId = id;
                }
            }).setPropertyName("mId").setPropertyState(new Property<PlacePhoto, PropertyState>() {
                @Override
                public PropertyState get(PlacePhoto photo) {
                    return photo.$mId_state;
                }

                @Override
                public void set(PlacePhoto photo, PropertyState state) {
                    photo.$mId_state = state;
                }
            }).setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Plain nullable column with no key, uniqueness or foreign-key role; HEIGHT and URL below are
     * built the same way.
     */
    public static final QueryAttribute<PlacePhoto, Long> WIDTH = new AttributeBuilder<PlacePhoto, Long>("mWidth", Long.class)
            .setProperty(new Property<PlacePhoto, Long>() {
                @Override
                public Long get(PlacePhoto photo) {
                    return photo.mWidth;
                }

                @Override
                public void set(PlacePhoto photo, Long width) {
                    photo.mWidth = width;
                }
            }).setPropertyName("mWidth").setPropertyState(new Property<PlacePhoto, PropertyState>() {
                @Override
                public PropertyState get(PlacePhoto photo) {
                    return photo.$mWidth_state;
                }

                @Override
                public void set(PlacePhoto photo, PropertyState state) {
                    photo.$mWidth_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<PlacePhoto, Long> HEIGHT = new AttributeBuilder<PlacePhoto, Long>("mHeight", Long.class)
            .setProperty(new Property<PlacePhoto, Long>() {
                @Override
                public Long get(PlacePhoto photo) {
                    return photo.mHeight;
                }

                @Override
                public void set(PlacePhoto photo, Long height) {
                    photo.mHeight = height;
                }
            }).setPropertyName("mHeight").setPropertyState(new Property<PlacePhoto, PropertyState>() {
                @Override
                public PropertyState get(PlacePhoto photo) {
                    return photo.$mHeight_state;
                }

                @Override
                public void set(PlacePhoto photo, PropertyState state) {
                    photo.$mHeight_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * getUrl and setUrl below are the only accessors this class defines, and both reach the value
     * through this attribute.
     */
    public static final QueryAttribute<PlacePhoto, String> URL = new AttributeBuilder<PlacePhoto, String>("mUrl", String.class)
            .setProperty(new Property<PlacePhoto, String>() {
                @Override
                public String get(PlacePhoto photo) {
                    return photo.mUrl;
                }

                @Override
                public void set(PlacePhoto photo, String url) {
                    photo.mUrl = url;
                }
            }).setPropertyName("mUrl").setPropertyState(new Property<PlacePhoto, PropertyState>() {
                @Override
                public PropertyState get(PlacePhoto photo) {
                    return photo.$mUrl_state;
                }

                @Override
                public void set(PlacePhoto photo, PropertyState state) {
                    photo.$mUrl_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Cacheable lets requery keep loaded instances in its entity cache. The factory builds empty
     * instances for rows read from the database, and the proxy provider hands requery each
     * instance's own proxy. PLACE_ID is registered as an expression, not an attribute, because it
     * only names the column.
     */
    public static final Type<PlacePhoto> $TYPE = new TypeBuilder<>(PlacePhoto.class, "PlacePhoto")
            .setBaseType(AbstractPlacePhoto.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<PlacePhoto>() {
                @Override
                public PlacePhoto get() {
                    return new PlacePhoto();
                }
            }).setProxyProvider(new Function<PlacePhoto, EntityProxy<PlacePhoto>>() {
                @Override
                public EntityProxy<PlacePhoto> apply(PlacePhoto photo) {
                    return photo.$proxy;
                }
            }).addAttribute(PlacePhoto.WIDTH).addAttribute(PlacePhoto.ID).addAttribute(PlacePhoto.HEIGHT)
            .addAttribute(PlacePhoto.PLACE).addAttribute(PlacePhoto.URL).addExpression(PlacePhoto.PLACE_ID).build();

    /**
     * Each state field belongs to one attribute and is read and written only through that
     * attribute's PropertyState accessor above.
     */
    private PropertyState $mHeight_state;
    private PropertyState $mId_state;
    private PropertyState $mPlace_state;
    private PropertyState $mUrl_state;
    private PropertyState $mWidth_state;
    /**
     * Transient, so Java serialization skips it. It is built in the field initializer, so it
     * already exists when any constructor body or factory call returns.
     */
    private final transient EntityProxy<PlacePhoto> $proxy = new EntityProxy<>(this, PlacePhoto.$TYPE);

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both delegate to the proxy, which keeps them consistent with each
        // other.
        return o instanceof PlacePhoto && ((PlacePhoto)o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    public String getUrl() {
        // Reading through the proxy lets requery apply the attribute's state instead of returning
        // the raw field.
        return this.$proxy.get(PlacePhoto.URL);
    }

    public void setUrl(String url) {
        // Setting through the proxy lets requery mark the attribute modified so the next update
        // writes it.
        this.$proxy.set(PlacePhoto.URL, url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are not used. PARCELER writes the attribute values that $TYPE describes.
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Declared after $TYPE, and static initializers run in text order, so $TYPE is already built
     * here. Moving this line above $TYPE would pass null.
     */
    private static final EntityParceler<PlacePhoto> PARCELER = new EntityParceler<PlacePhoto>($TYPE);

    /**
     * Android finds this public static field by name to rebuild instances. readFromParcel restores
     * the attributes that writeToParcel wrote through the same parceler.
     */
    public static final Creator<PlacePhoto> CREATOR = new Creator<PlacePhoto>() {
        public PlacePhoto createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }
        public PlacePhoto[] newArray(int size) {
            return new PlacePhoto[size];
        }
    };
}
