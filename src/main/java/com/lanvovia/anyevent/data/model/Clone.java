/*
 * Maps the Clone entity for the requery library. It has a string key, a many-to-many list of
 * Conference entities joined through Clone_Conference, three Joda DateTime timestamps, a name, a
 * CloneSortOption and a non-null login-card flag. Each static attribute pairs a Property, which
 * reads and writes the inherited backing field directly, with a second Property that stores that
 * field's PropertyState. The static $TYPE gathers all eight attributes. Each instance's $proxy
 * routes the public accessors, equality, hashing and string form through that metadata. Parcelable
 * support hands the whole entity to an EntityParceler built from the same $TYPE.
 */
package com.lanvovia.anyevent.data.model;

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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;

public class Clone extends AbstractClone implements Parcelable {
  /**
   * Primary key. setGenerated(false) means the store will not assign it, so callers supply it
   * through setId before saving. Its Property writes mId without touching the proxy, which is what
   * lets the proxy fill the field after a load without marking it changed.
   */
  public static final QueryAttribute<Clone, String> ID = new AttributeBuilder<Clone, String>("mId", String.class)
    .setProperty(new Property<Clone, String>() {
      @Override
      public String get(final Clone entity) {
        return entity.mId;
      }

      @Override
      public void set(final Clone entity, final String value) {
        entity.mId = value;
      }
    }).setPropertyName("mId").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mId_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mId_state = state;
      }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * The Conference list is stored in the Clone_Conference join table, not in a column of this
   * entity. CascadeAction.SAVE makes saving a Clone also save the Conference entities in the list.
   * The list is mutable and this class offers only a getter for it, with no setter.
   */
  public static final Attribute<Clone, List<Conference>> CONFERENCES = new ListAttributeBuilder<Clone, List<Conference>, Conference>("mConferences",
    List.class, Conference.class).setProperty(new Property<Clone, List<Conference>>() {
      @Override
      public List<Conference> get(final Clone entity) {
        return entity.mConferences;
      }

      @Override
      public void set(final Clone entity, final List<Conference> value) {
        entity.mConferences = value;
      }
    }).setPropertyName("mConferences").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mConferences_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mConferences_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(Clone_Conference.class).build();

  /**
   * The three timestamps (created, modified, deleted) follow the same nullable pattern. This class
   * adds no getter or setter for them, so code here reaches them only through the attribute
   * Property or in queries.
   */
  public static final QueryAttribute<Clone, DateTime> CREATED = new AttributeBuilder<Clone, DateTime>("mCreated", DateTime.class)
    .setProperty(new Property<Clone, DateTime>() {
      @Override
      public DateTime get(final Clone entity) {
        return entity.mCreated;
      }

      @Override
      public void set(final Clone entity, final DateTime value) {
        entity.mCreated = value;
      }
    }).setPropertyName("mCreated").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mCreated_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mCreated_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  public static final QueryAttribute<Clone, DateTime> MODIFIED = new AttributeBuilder<Clone, DateTime>("mModified", DateTime.class)
    .setProperty(new Property<Clone, DateTime>() {
      @Override
      public DateTime get(final Clone entity) {
        return entity.mModified;
      }

      @Override
      public void set(final Clone entity, final DateTime value) {
        entity.mModified = value;
      }
    }).setPropertyName("mModified").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mModified_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mModified_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  public static final QueryAttribute<Clone, DateTime> DELETED = new AttributeBuilder<Clone, DateTime>("mDeleted", DateTime.class)
    .setProperty(new Property<Clone, DateTime>() {
      @Override
      public DateTime get(final Clone entity) {
        return entity.mDeleted;
      }

      @Override
      public void set(final Clone entity, final DateTime value) {
        entity.mDeleted = value;
      }
    }).setPropertyName("mDeleted").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mDeleted_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mDeleted_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * The name is nullable and not unique, so several clones may share a name or have none.
   */
  public static final QueryAttribute<Clone, String> NAME = new AttributeBuilder<Clone, String>("mName", String.class)
    .setProperty(new Property<Clone, String>() {
      @Override
      public String get(final Clone entity) {
        return entity.mName;
      }

      @Override
      public void set(final Clone entity, final String value) {
        entity.mName = value;
      }
    }).setPropertyName("mName").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mName_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mName_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * Holds one of the two CloneSortOption constants, or null, since the attribute is nullable.
   */
  public static final QueryAttribute<Clone, CloneSortOption> SORT_OPTION = new AttributeBuilder<Clone, CloneSortOption>("mSortOption",
    CloneSortOption.class).setProperty(new Property<Clone, CloneSortOption>() {
      @Override
      public CloneSortOption get(final Clone entity) {
        return entity.mSortOption;
      }

      @Override
      public void set(final Clone entity, final CloneSortOption value) {
        entity.mSortOption = value;
      }
    }).setPropertyName("mSortOption").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mSortOption_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mSortOption_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

  /**
   * BooleanProperty adds getBoolean and setBoolean so the proxy can read and write the primitive
   * field without boxing. This is the only attribute marked setNullable(false).
   */
  public static final QueryAttribute<Clone, Boolean> DISPLAY_LOGIN_CARD = new AttributeBuilder<Clone, Boolean>("mDisplayLoginCard",
    boolean.class).setProperty(new BooleanProperty<Clone>() {
      @Override
      public Boolean get(final Clone entity) {
        return entity.mDisplayLoginCard;
      }

      @Override
      public void set(final Clone entity, final Boolean value) {
        entity.mDisplayLoginCard = value;
      }

      @Override
      public boolean getBoolean(final Clone entity) {
        return entity.mDisplayLoginCard;
      }

      @Override
      public void setBoolean(final Clone entity, final boolean value) {
        entity.mDisplayLoginCard = value;
      }
    }).setPropertyName("mDisplayLoginCard").setPropertyState(new Property<Clone, PropertyState>() {
      @Override
      public PropertyState get(final Clone entity) {
        return entity.$mDisplayLoginCard_state;
      }

      @Override
      public void set(final Clone entity, final PropertyState state) {
        entity.$mDisplayLoginCard_state = state;
      }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

  /**
   * Runtime description of the entity. The factory gives requery a way to create empty instances
   * when loading rows. The proxy provider returns each instance's own $proxy, so the store and the
   * accessors share one state tracker per object.
   */
  public static final Type<Clone> $TYPE = new TypeBuilder<>(Clone.class, "Clone").setBaseType(AbstractClone.class)
    .setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
    .setFactory(new Supplier<Clone>() {
      @Override
      public Clone get() {
        return new Clone();
      }
    }).setProxyProvider(new Function<Clone, EntityProxy<Clone>>() {
      @Override
      public EntityProxy<Clone> apply(final Clone entity) {
        return entity.$proxy;
      }
    }).addAttribute(CREATED).addAttribute(DISPLAY_LOGIN_CARD).addAttribute(ID)
    .addAttribute(CONFERENCES).addAttribute(MODIFIED).addAttribute(DELETED)
    .addAttribute(SORT_OPTION).addAttribute(NAME).build();

  /**
   * One state slot per attribute. The proxy records here whether each value has been loaded or
   * modified, and that decides what gets fetched or written.
   */
  private PropertyState $mConferences_state;
  private PropertyState $mCreated_state;
  private PropertyState $mDeleted_state;
  private PropertyState $mDisplayLoginCard_state;
  private PropertyState $mId_state;
  private PropertyState $mModified_state;
  private PropertyState $mName_state;
  private PropertyState $mSortOption_state;

  /**
   * Built from the static $TYPE when each instance is created. It is transient, so Java
   * serialization skips it, while parceling goes through PARCELER and does not need it.
   */
  private final transient EntityProxy<Clone> $proxy = new EntityProxy<>(this, $TYPE);

  /**
   * Setting through the proxy, not the field, records the change in $mId_state, so the next save
   * knows to write the key.
   */
  public void setId(final String id) {
    $proxy.set(ID, id);
  }

  /**
   * Returns the list held by the proxy. Adding or removing Conference items in it is how
   * membership changes, and these changes are written through the join table.
   */
  public List<Conference> getConferences() {
    return $proxy.get(CONFERENCES);
  }

  public String getName() {
    return $proxy.get(NAME);
  }

  public void setName(final String name) {
    $proxy.set(NAME, name);
  }

  public CloneSortOption getSortOption() {
    return $proxy.get(SORT_OPTION);
  }

  public void setSortOption(final CloneSortOption sortOption) {
    $proxy.set(SORT_OPTION, sortOption);
  }

  public boolean isDisplayLoginCard() {
    return $proxy.get(DISPLAY_LOGIN_CARD);
  }

  public void setDisplayLoginCard(final boolean displayLoginCard) {
    $proxy.set(DISPLAY_LOGIN_CARD, displayLoginCard);
  }

  @Override
  public boolean equals(final Object object) {
    return object instanceof Clone && ((Clone)object).$proxy.equals($proxy);
  }

  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }

  @Override
  public String toString() {
    return $proxy.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    PARCELER.writeToParcel(this, dest);
  }

  /**
   * Android calls this when rebuilding a Clone from a Parcel. Reading delegates to the same
   * parceler used in writeToParcel, so the order of fields read matches the order written.
   */
  public static final Creator<Clone> CREATOR = new Creator<Clone>() {
    @Override
    public Clone createFromParcel(final Parcel source) {
      return PARCELER.readFromParcel(source);
    }

    @Override
    public Clone[] newArray(final int size) {
      // Returns an array of nulls of the requested size, as the Parcelable contract expects.
      return new Clone[size];
    }
  };

  /**
   * Declared after CREATOR but still ready before any parcel call, because static initialization
   * finishes before any of those methods can run. It needs $TYPE, which is initialized earlier.
   */
  private static final EntityParceler<Clone> PARCELER = new EntityParceler<Clone>($TYPE);
}
