/*
 * Describes a place record (photos, category, name, rating, phone, location, address, website and
 * icon) that a requery entity store can persist, and lets Android components pass it around as a
 * Parcelable. Each public accessor goes through the instance's EntityProxy. The proxy reads or
 * writes the backing field through the Property object of a static attribute and records a
 * PropertyState for that field. All ten static attributes are gathered into $TYPE, which the
 * proxy, the parceler and the shared entity model rely on. For that reason, static initialization
 * order matters: attributes first, then $TYPE, then PARCELER. Equality, hashing and text form come
 * from the proxy, and parcel contents come from the type's attributes.
 */
package com.lanvovia.anyevent.data.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * The backing fields such as mId and mPhotos are not declared here, so they come from
 * AbstractLocalAreaPlace; the attribute properties below reach them directly. This class adds the
 * proxy-backed accessors and the store metadata on top.
 */
public class LocalAreaPlace extends AbstractLocalAreaPlace implements Parcelable {

    /**
     * Returns the photo list held by the proxy. PHOTOS is a one-to-many relation mapped by
     * PlacePhoto.PLACE, so the list is made of photo entities pointing back at this place. It may
     * be null because the attribute is nullable.
     */
    public List<PlacePhoto> getPhotos() {
        return $proxy.get(PHOTOS);
    }

    /**
     * The key attribute is not generated, so the store never fills it in; a caller must assign it
     * here before the place is first saved. Going through the proxy lets the change be recorded.
     */
    public void setId(String id) {
        $proxy.set(ID, id);
    }

    public Long getCategoryId() {
        return $proxy.get(CATEGORY_ID);
    }

    /**
     * Category is a plain Long attribute with no cardinality rather than a relation, so changing
     * it loads or cascades no other entity.
     */
    public void setCategoryId(Long categoryId) {
        $proxy.set(CATEGORY_ID, categoryId);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Rating is a boxed Float on a nullable attribute, so null means no rating, which is different
     * from a rating of zero.
     */
    public Float getRating() {
        return $proxy.get(RATING);
    }

    public void setRating(Float rating) {
        $proxy.set(RATING, rating);
    }

    public String getPhone() {
        return $proxy.get(PHONE);
    }

    public void setPhone(String phone) {
        $proxy.set(PHONE, phone);
    }

    /**
     * Returns the whole Location object as one attribute value, or null, since LOCATION allows
     * null.
     */
    public Location getLocation() {
        return $proxy.get(LOCATION);
    }

    public void setLocation(Location location) {
        $proxy.set(LOCATION, location);
    }

    public String getAddress() {
        return $proxy.get(ADDRESS);
    }

    public void setAddress(String address) {
        $proxy.set(ADDRESS, address);
    }

    public String getWebsite() {
        return $proxy.get(WEBSITE);
    }

    public void setWebsite(String website) {
        $proxy.set(WEBSITE, website);
    }

    /**
     * Writes through the proxy, so an icon change is tracked in $mIcon_state like every other
     * attribute.
     */
    public void setIcon(String icon) {
        $proxy.set(ICON, icon);
    }

    /**
     * Relation attribute for the photos. With the SAVE cascade, saving a place also saves the
     * PlacePhoto entities in its list. The mapping to PlacePhoto.PLACE puts the link on each photo
     * rather than on the place.
     */
    public static final Attribute<LocalAreaPlace, List<PlacePhoto>> PHOTOS =
            new ListAttributeBuilder<LocalAreaPlace, List<PlacePhoto>, PlacePhoto>("mPhotos", List.class, PlacePhoto.class)
                    .setProperty(new Property<LocalAreaPlace, List<PlacePhoto>>() {
                        // The property touches the field directly instead of calling getPhotos,
                        // because the proxy's get calls this property. Calling the accessor from
                        // here would recurse back into the proxy without end.
                        @Override
                        public List<PlacePhoto> get(LocalAreaPlace entity) {
                            return entity.mPhotos;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, List<PlacePhoto> value) {
                            entity.mPhotos = value;
                        }
                    })
                    .setPropertyName("mPhotos")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        // The state property lets the proxy keep the photo list's load or
                        // modification state in this entity's own $mPhotos_state field.
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mPhotos_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mPhotos_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        // The mapped attribute is handed over through a Supplier so it is read
                        // only when asked for. PlacePhoto.PLACE is a static field of another class
                        // that refers back to this one, and reading it directly during circular
                        // static initialization could yield null.
                        @Override
                        public Attribute get() {
                            return PlacePhoto.PLACE;
                        }
                    })
                    .build();

    /**
     * Primary key attribute. It is marked key but not generated and nullable, so an id that was
     * never set stays null and nothing assigns one automatically.
     */
    public static final QueryAttribute<LocalAreaPlace, String> ID =
            new AttributeBuilder<LocalAreaPlace, String>("mId", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mId;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mId = value;
                        }
                    })
                    .setPropertyName("mId")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mId_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mId_state = value;
                        }
                    })
                    .setKey(true).setGenerated(false).setLazy(false).setNullable(true)
                    .setUnique(false).build();

    /**
     * A scalar attribute with no cardinality, so, unlike PHOTOS, it is read and written as a
     * single value with no cascade.
     */
    public static final QueryAttribute<LocalAreaPlace, Long> CATEGORY_ID =
            new AttributeBuilder<LocalAreaPlace, Long>("mCategoryId", Long.class)
                    .setProperty(new Property<LocalAreaPlace, Long>() {
                        @Override
                        public Long get(LocalAreaPlace entity) {
                            return entity.mCategoryId;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, Long value) {
                            entity.mCategoryId = value;
                        }
                    })
                    .setPropertyName("mCategoryId")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mCategoryId_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mCategoryId_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * Nullable and not unique, so a place may have no name and two places may share the same one.
     */
    public static final QueryAttribute<LocalAreaPlace, String> NAME =
            new AttributeBuilder<LocalAreaPlace, String>("mName", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mName;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mName = value;
                        }
                    })
                    .setPropertyName("mName")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mName_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mName_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Not lazy, so the rating is loaded together with the rest of the place rather than fetched on
     * first access.
     */
    public static final QueryAttribute<LocalAreaPlace, Float> RATING =
            new AttributeBuilder<LocalAreaPlace, Float>("mRating", Float.class)
                    .setProperty(new Property<LocalAreaPlace, Float>() {
                        @Override
                        public Float get(LocalAreaPlace entity) {
                            return entity.mRating;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, Float value) {
                            entity.mRating = value;
                        }
                    })
                    .setPropertyName("mRating")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mRating_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mRating_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * Not unique, so the model accepts the same phone number on several places.
     */
    public static final QueryAttribute<LocalAreaPlace, String> PHONE =
            new AttributeBuilder<LocalAreaPlace, String>("mPhone", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mPhone;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mPhone = value;
                        }
                    })
                    .setPropertyName("mPhone")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mPhone_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mPhone_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * The attribute type is android.location.Location itself, so the whole object is read and
     * written as one attribute value rather than as separate coordinates.
     */
    public static final QueryAttribute<LocalAreaPlace, Location> LOCATION =
            new AttributeBuilder<LocalAreaPlace, Location>("mLocation", Location.class)
                    .setProperty(new Property<LocalAreaPlace, Location>() {
                        @Override
                        public Location get(LocalAreaPlace entity) {
                            return entity.mLocation;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, Location value) {
                            entity.mLocation = value;
                        }
                    })
                    .setPropertyName("mLocation")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mLocation_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mLocation_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * Free-text address, nullable and non-unique like the other string attributes.
     */
    public static final QueryAttribute<LocalAreaPlace, String> ADDRESS =
            new AttributeBuilder<LocalAreaPlace, String>("mAddress", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mAddress;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mAddress = value;
                        }
                    })
                    .setPropertyName("mAddress")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mAddress_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mAddress_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * Website string, stored and tracked the same way as the address.
     */
    public static final QueryAttribute<LocalAreaPlace, String> WEBSITE =
            new AttributeBuilder<LocalAreaPlace, String>("mWebsite", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mWebsite;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mWebsite = value;
                        }
                    })
                    .setPropertyName("mWebsite")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mWebsite_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mWebsite_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
                    .build();

    /**
     * Written through setIcon; the store reads the value back through this Property, which returns
     * the superclass field mIcon.
     */
    public static final QueryAttribute<LocalAreaPlace, String> ICON =
            new AttributeBuilder<LocalAreaPlace, String>("mIcon", String.class)
                    .setProperty(new Property<LocalAreaPlace, String>() {
                        @Override
                        public String get(LocalAreaPlace entity) {
                            return entity.mIcon;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, String value) {
                            entity.mIcon = value;
                        }
                    })
                    .setPropertyName("mIcon")
                    .setPropertyState(new Property<LocalAreaPlace, PropertyState>() {
                        @Override
                        public PropertyState get(LocalAreaPlace entity) {
                            return entity.$mIcon_state;
                        }

                        @Override
                        public void set(LocalAreaPlace entity, PropertyState value) {
                            entity.$mIcon_state = value;
                        }
                    })
                    .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Entity descriptor combining all ten attributes above. It must come after them because static
     * fields initialize in textual order; placed earlier, it would pass null to addAttribute.
     * Being cacheable lets the store keep instances in its entity cache. The factory supplies
     * blank instances, and the proxy provider links each instance to its own proxy.
     */
    public static final Type<LocalAreaPlace> $TYPE =
            new TypeBuilder<>(LocalAreaPlace.class, "LocalAreaPlace").setBaseType(
                    AbstractLocalAreaPlace.class).setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<LocalAreaPlace>() {
                        // Called when the store needs a new instance; the no-argument constructor
                        // runs the field initializer that builds a fresh proxy.
                        @Override
                        public LocalAreaPlace get() {
                            return new LocalAreaPlace();
                        }
                    }).setProxyProvider(
                    new Function<LocalAreaPlace, EntityProxy<LocalAreaPlace>>() {
                        // Returns the instance's existing proxy rather than creating one, so the
                        // store and the accessors share one state record per entity.
                        @Override
                        public EntityProxy<LocalAreaPlace> apply(LocalAreaPlace entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(LocalAreaPlace.CATEGORY_ID)
                    .addAttribute(LocalAreaPlace.LOCATION).addAttribute(LocalAreaPlace.RATING)
                    .addAttribute(LocalAreaPlace.PHONE).addAttribute(LocalAreaPlace.ADDRESS)
                    .addAttribute(LocalAreaPlace.ID).addAttribute(LocalAreaPlace.ICON)
                    .addAttribute(LocalAreaPlace.PHOTOS).addAttribute(LocalAreaPlace.WEBSITE)
                    .addAttribute(LocalAreaPlace.NAME).build();

    /**
     * One state slot per attribute, written only through the matching state properties above. Each
     * starts as null by Java default until the proxy stores a state.
     */
    private PropertyState $mPhotos_state;

    private PropertyState $mId_state;

    private PropertyState $mCategoryId_state;

    private PropertyState $mName_state;

    private PropertyState $mRating_state;

    private PropertyState $mPhone_state;

    private PropertyState $mLocation_state;

    private PropertyState $mAddress_state;

    private PropertyState $mWebsite_state;

    private PropertyState $mIcon_state;

    /**
     * Built per instance from the static $TYPE, which is fully initialized before any instance can
     * exist. Being transient keeps it out of Java serialization; parceling goes through PARCELER
     * instead.
     */
    private final transient EntityProxy<LocalAreaPlace> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Compares proxies rather than object identity, so two distinct instances can be equal when
     * their proxies compare equal. The instanceof test also makes a null argument return false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocalAreaPlace && ((LocalAreaPlace) o).$proxy.equals($proxy);
    }

    /**
     * Uses the proxy's hash so that it stays consistent with equals, which also delegates to the
     * proxy.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form is whatever the proxy produces for this entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Android's unparceling hook. It reads through PARCELER, which is declared further down but
     * only used when a parcel is read, by which time class initialization has finished.
     */
    public static final Parcelable.Creator<LocalAreaPlace> CREATOR =
            new Parcelable.Creator<LocalAreaPlace>() {
                @Override
                public LocalAreaPlace createFromParcel(Parcel source) {
                    return PARCELER.readFromParcel(source);
                }

                // Array factory required by Parcelable.Creator; every slot starts as null.
                @Override
                public LocalAreaPlace[] newArray(int size) {
                    return new LocalAreaPlace[size];
                }
            };

    /**
     * A single parceler for the class, built from $TYPE so it knows which attributes to handle.
     * Using the same instance for writing and reading keeps both directions in step.
     */
    private static final EntityParceler<LocalAreaPlace> PARCELER =
            new EntityParceler<>($TYPE);

    /**
     * The flags argument is ignored; the parceler alone decides what goes into the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Zero states that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
