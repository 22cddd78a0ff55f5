/*
 * Persists a row keyed by a caller-supplied id, with three nullable DateTime columns, a one-to-one
 * foreign key to a Module and a one-to-many list of UpdatePost rows that point back through
 * UpdatePost.UPDATES_MODULE. Accessors pass through the per-instance EntityProxy, whose static
 * attributes read and write the backing fields and their PropertyState fields. $TYPE collects the
 * attributes plus a Long-typed query expression on the same foreign-key column. Parceling hands
 * the entity to an EntityParceler built from $TYPE, so the attributes, $TYPE and PARCELER depend
 * on their declaration order.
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
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;

/**
 * UpdatesModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractUpdatesModule and reached through the property objects.
 */
public class UpdatesModule extends AbstractUpdatesModule implements Parcelable {

    /**
     * Returns the id set by a caller or loaded from a row; ID is not marked generated, so the
     * store does not fill it in.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Because the key is not generated, the id for a new row comes from this setter.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Returns the Module held in mModule through the MODULE attribute, or null when none is
     * linked, since the column is nullable.
     */
    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * MODULE cascades SAVE, so saving this entity also saves the Module passed here.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Delegates to the proxies so that equals and hashCode stay consistent; any object of another
     * class compares unequal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof UpdatesModule && ((UpdatesModule) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android rebuilds instances from a parcel through CREATOR; reading is left entirely to
     * PARCELER.
     */
    public final static Creator<UpdatesModule> CREATOR = new Creator<UpdatesModule>() {

        public UpdatesModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates the typed array; every slot starts as null.
        public UpdatesModule[] newArray(int size) {
            return new UpdatesModule[size];
        }
    };

    /**
     * Returns 0 to declare no special objects, such as file descriptors, in the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags are not used; PARCELER writes the entity using the attribute set of $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<UpdatesModule> $proxy = new EntityProxy<UpdatesModule>(this, $TYPE);

    /**
     * Key without generation, unlike an auto-increment id: the value must already be present when
     * the row is inserted.
     */
    public final static QueryAttribute<UpdatesModule, Long> ID = new AttributeBuilder<UpdatesModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<UpdatesModule, Long>() {
            @Override public void set(UpdatesModule instance, Long value) { instance.mId = value; }
            @Override public Long get(UpdatesModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * First of three timestamp columns (mCreated, mModified, mDeleted) that share the same flags;
     * this class never sets them itself.
     */
    public final static QueryAttribute<UpdatesModule, DateTime> CREATED = new AttributeBuilder<UpdatesModule, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<UpdatesModule, DateTime>() {
            @Override public void set(UpdatesModule instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(UpdatesModule instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<UpdatesModule, DateTime> MODIFIED = new AttributeBuilder<UpdatesModule, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<UpdatesModule, DateTime>() {
            @Override public void set(UpdatesModule instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(UpdatesModule instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    public final static QueryAttribute<UpdatesModule, DateTime> DELETED = new AttributeBuilder<UpdatesModule, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<UpdatesModule, DateTime>() {
            @Override public void set(UpdatesModule instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(UpdatesModule instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Foreign key to Module.ID with CASCADE on delete and update, so removing or re-keying the
     * Module row removes or updates this row too. The referenced attribute is returned from a
     * Supplier, which defers reading Module's static field until requery asks for it rather than
     * during this class's initialisation.
     */
    public final static QueryAttribute<UpdatesModule, Module> MODULE = new AttributeBuilder<UpdatesModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<UpdatesModule, Module>() {
            @Override public void set(UpdatesModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(UpdatesModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * One-to-many list with no column of its own: setMappedAttribute points at
     * UpdatePost.UPDATES_MODULE, so the link is stored on each post's row. The SAVE cascade saves
     * the listed posts together with this entity.
     */
    public final static Attribute<UpdatesModule, List<UpdatePost>> POSTS = new ListAttributeBuilder<UpdatesModule, List<UpdatePost>, UpdatePost>("mPosts", List.class, UpdatePost.class)
        .setPropertyName("mPosts")
        .setProperty(new Property<UpdatesModule, List<UpdatePost>>() {
            @Override public void set(UpdatesModule instance, List<UpdatePost> value) { instance.mPosts = value; }
            @Override public List<UpdatePost> get(UpdatesModule instance) { return instance.mPosts; }
        })
        .setPropertyState(new Property<UpdatesModule, PropertyState>() {
            @Override public void set(UpdatesModule instance, PropertyState state) { instance.$mPosts_state = state; }
            @Override public PropertyState get(UpdatesModule instance) { return instance.$mPosts_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return UpdatePost.UPDATES_MODULE; }}).build();
    private PropertyState $mPosts_state;

    /**
     * Exposes the mModule column typed as Long, so queries can compare the raw foreign-key value
     * without a Module object. It has no Property and is added as an expression rather than an
     * attribute, so it reads and writes no field.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<UpdatesModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Declared after all attributes and the expression it adds, because static fields initialise
     * in textual order.
     */
    public final static Type<UpdatesModule> $TYPE = new TypeBuilder<UpdatesModule>(UpdatesModule.class, "UpdatesModule").setBaseType(AbstractUpdatesModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(POSTS).addExpression(MODULE_ID)
        .setFactory(new Supplier<UpdatesModule>() {
            @Override public UpdatesModule get() { return new UpdatesModule(); }})
        .setProxyProvider(new Function<UpdatesModule, EntityProxy<UpdatesModule>>() {
            @Override public EntityProxy<UpdatesModule> apply(UpdatesModule object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<UpdatesModule> PARCELER = new EntityParceler<UpdatesModule>($TYPE);
}
