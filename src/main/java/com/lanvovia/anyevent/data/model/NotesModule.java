/*
 * Maps a notes module. It holds a key, three DateTime timestamps, a one-to-one link to Module, a
 * one-to-many list of ScheduleModule rows linked from their side, a list of string tags and five
 * boolean flags. Each static attribute ties a column to a field in AbstractNotesModule through a
 * Property object and to a $..._state slot, and $TYPE gathers them with a factory and a proxy
 * provider. All accessors hand off to the per-instance EntityProxy. Parcelable support goes
 * through one EntityParceler built from $TYPE, so what is parceled follows the attributes
 * registered there.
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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;

/**
 * NotesModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractNotesModule and reached through the property objects.
 */
public class NotesModule extends AbstractNotesModule implements Parcelable {

    /**
     * Reads through the proxy rather than mId directly, so the value matches what the proxy tracks
     * for ID.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The key is not generated by the store, so a value must come through here. The proxy records
     * the change in $mId_state.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * MODULE carries CascadeAction.SAVE, so the Module given here is saved along with this notes
     * module.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    /**
     * This class only reads the list. Each ScheduleModule row holds its own link back through
     * ScheduleModule.NOTES_MODULE, which is where membership is stored.
     */
    public List<ScheduleModule> getScheduleModules() {
        return $proxy.get(SCHEDULE_MODULES);
    }

    /**
     * The whole list is one attribute. Editing the returned list in place does not go through the
     * proxy, so only setTags updates $mTags_state.
     */
    public List<String> getTags() {
        return $proxy.get(TAGS);
    }

    public void setTags(List<String> tags) {
        $proxy.set(TAGS, tags);
    }

    /**
     * The proxy returns a Boolean, which is unboxed here. ALLOW_PUBLISH is declared with
     * boolean.class and is not nullable.
     */
    public boolean isAllowPublish() {
        return $proxy.get(ALLOW_PUBLISH);
    }

    /**
     * The primitive parameter is autoboxed for the proxy, so no null can reach the attribute
     * through this method.
     */
    public void setAllowPublish(boolean allowPublish) {
        $proxy.set(ALLOW_PUBLISH, allowPublish);
    }

    public boolean isAllowAttachments() {
        return $proxy.get(ALLOW_ATTACHMENTS);
    }

    public void setAllowAttachments(boolean allowAttachments) {
        $proxy.set(ALLOW_ATTACHMENTS, allowAttachments);
    }

    public boolean isAllowVideos() {
        return $proxy.get(ALLOW_VIDEOS);
    }

    public void setAllowVideos(boolean allowVideos) {
        $proxy.set(ALLOW_VIDEOS, allowVideos);
    }

    public boolean isAllowQrCodesScanner() {
        return $proxy.get(ALLOW_QR_CODES_SCANNER);
    }

    public void setAllowQrCodesScanner(boolean allowQrCodesScanner) {
        $proxy.set(ALLOW_QR_CODES_SCANNER, allowQrCodesScanner);
    }

    public boolean isAllowSharing() {
        return $proxy.get(ALLOW_SHARING);
    }

    public void setAllowSharing(boolean allowSharing) {
        $proxy.set(ALLOW_SHARING, allowSharing);
    }

    /**
     * The string form, equality and hash code all defer to EntityProxy, not to Object's
     * identity-based defaults.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Null, and any argument that is not a NotesModule, is unequal. Otherwise the two proxies are
     * compared.
     */
    @Override public boolean equals(Object o) {
        return o instanceof NotesModule && ((NotesModule) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android rebuilds notes modules through this creator. It and writeToParcel both rely on
     * PARCELER, so both sides are driven by the same $TYPE.
     */
    public final static Creator<NotesModule> CREATOR = new Creator<NotesModule>() {

        // Reads the attributes back in the layout PARCELER writes in writeToParcel.
        public NotesModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates an array of nulls. No entities are created here.
        public NotesModule[] newArray(int size) {
            return new NotesModule[size];
        }
    };

    /**
     * Zero means the parcel contains no file descriptors or other special objects.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags are not used, so the parceler writes the same content in every case.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<NotesModule> $proxy = new EntityProxy<NotesModule>(this, $TYPE);

    /**
     * Primary key held in mId. setGenerated(false) means callers assign it through setId.
     */
    public final static QueryAttribute<NotesModule, Long> ID = new AttributeBuilder<NotesModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<NotesModule, Long>() {
            @Override public void set(NotesModule instance, Long value) { instance.mId = value; }
            @Override public Long get(NotesModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The state slot for ID, reached only through the state Property above, so each instance
     * tracks its own key state.
     */
    private PropertyState $mId_state;

    /**
     * CREATED, MODIFIED and DELETED are nullable DateTime columns with no wrapper method in this
     * class. They are reached through these constants and the proxy.
     */
    public final static QueryAttribute<NotesModule, DateTime> CREATED = new AttributeBuilder<NotesModule, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<NotesModule, DateTime>() {
            @Override public void set(NotesModule instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(NotesModule instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<NotesModule, DateTime> MODIFIED = new AttributeBuilder<NotesModule, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<NotesModule, DateTime>() {
            @Override public void set(NotesModule instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(NotesModule instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    public final static QueryAttribute<NotesModule, DateTime> DELETED = new AttributeBuilder<NotesModule, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<NotesModule, DateTime>() {
            @Override public void set(NotesModule instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(NotesModule instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * One-to-one foreign key to Module.ID. Deleting the Module deletes this row (CASCADE), key
     * updates follow (CASCADE), and saving this entity saves the Module too.
     */
    public final static QueryAttribute<NotesModule, Module> MODULE = new AttributeBuilder<NotesModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<NotesModule, Module>() {
            @Override public void set(NotesModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(NotesModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Module.ID is read when the library calls this supplier, not during this class's
            // static setup.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * A one-to-many collection with no column of its own. setMappedAttribute points at
     * ScheduleModule.NOTES_MODULE, so the link is stored on each ScheduleModule row.
     * CascadeAction.SAVE saves the listed modules when this one is saved.
     */
    public final static Attribute<NotesModule, List<ScheduleModule>> SCHEDULE_MODULES = new ListAttributeBuilder<NotesModule, List<ScheduleModule>, ScheduleModule>("mScheduleModules", List.class, ScheduleModule.class)
        .setPropertyName("mScheduleModules")
        .setProperty(new Property<NotesModule, List<ScheduleModule>>() {
            @Override public void set(NotesModule instance, List<ScheduleModule> value) { instance.mScheduleModules = value; }
            @Override public List<ScheduleModule> get(NotesModule instance) { return instance.mScheduleModules; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mScheduleModules_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mScheduleModules_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Deferring the read means ScheduleModule's statics need not be ready when
            // NotesModule's are built.
            @Override public Attribute get() { return ScheduleModule.NOTES_MODULE; }}).build();
    private PropertyState $mScheduleModules_state;

    /**
     * A generic List class literal cannot be written in Java, so List.class is cast to a raw Class
     * and the unchecked warning is suppressed. The tags form one nullable attribute, not a
     * relation.
     */
    @SuppressWarnings("unchecked")
    public final static QueryAttribute<NotesModule, List<String>> TAGS = new AttributeBuilder<NotesModule, List<String>>("mTags", (Class) List.class)
        .setPropertyName("mTags")
        .setProperty(new Property<NotesModule, List<String>>() {
            @Override public void set(NotesModule instance, List<String> value) { instance.mTags = value; }
            @Override public List<String> get(NotesModule instance) { return instance.mTags; }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mTags_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mTags_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The state slot for TAGS. It changes only when the list is replaced through the proxy.
     */
    private PropertyState $mTags_state;

    /**
     * A primitive boolean flag. boolean.class and setNullable(false) make the column non-null, and
     * BooleanProperty offers the unboxed getBoolean and setBoolean alongside the boxed pair.
     */
    public final static QueryAttribute<NotesModule, Boolean> ALLOW_PUBLISH = new AttributeBuilder<NotesModule, Boolean>("mAllowPublish", boolean.class)
        .setPropertyName("mAllowPublish")
        .setProperty(new BooleanProperty<NotesModule>() {
            @Override public boolean getBoolean(NotesModule instance) { return instance.mAllowPublish; }
            @Override public void setBoolean(NotesModule instance, boolean value) { instance.mAllowPublish = value; }
            @Override public Boolean get(NotesModule instance) { return instance.mAllowPublish; }
            // A null Boolean is dropped, and the field keeps its value. For example, if
            // mAllowPublish is true, set(instance, null) leaves it true, while set(instance,
            // false) clears it.
            @Override public void set(NotesModule instance, Boolean value) { if (value != null) { instance.mAllowPublish = value; } }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mAllowPublish_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mAllowPublish_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowPublish_state;

    /**
     * The same non-null boolean mapping as ALLOW_PUBLISH, backing mAllowAttachments.
     */
    public final static QueryAttribute<NotesModule, Boolean> ALLOW_ATTACHMENTS = new AttributeBuilder<NotesModule, Boolean>("mAllowAttachments", boolean.class)
        .setPropertyName("mAllowAttachments")
        .setProperty(new BooleanProperty<NotesModule>() {
            @Override public boolean getBoolean(NotesModule instance) { return instance.mAllowAttachments; }
            @Override public void setBoolean(NotesModule instance, boolean value) { instance.mAllowAttachments = value; }
            @Override public Boolean get(NotesModule instance) { return instance.mAllowAttachments; }
            @Override public void set(NotesModule instance, Boolean value) { if (value != null) { instance.mAllowAttachments = value; } }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mAllowAttachments_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mAllowAttachments_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowAttachments_state;

    /**
     * The same mapping again, for mAllowVideos. Its boxed setter also ignores null.
     */
    public final static QueryAttribute<NotesModule, Boolean> ALLOW_VIDEOS = new AttributeBuilder<NotesModule, Boolean>("mAllowVideos", boolean.class)
        .setPropertyName("mAllowVideos")
        .setProperty(new BooleanProperty<NotesModule>() {
            @Override public boolean getBoolean(NotesModule instance) { return instance.mAllowVideos; }
            @Override public void setBoolean(NotesModule instance, boolean value) { instance.mAllowVideos = value; }
            @Override public Boolean get(NotesModule instance) { return instance.mAllowVideos; }
            @Override public void set(NotesModule instance, Boolean value) { if (value != null) { instance.mAllowVideos = value; } }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mAllowVideos_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mAllowVideos_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowVideos_state;

    /**
     * The same non-null boolean mapping, backing mAllowQrCodesScanner.
     */
    public final static QueryAttribute<NotesModule, Boolean> ALLOW_QR_CODES_SCANNER = new AttributeBuilder<NotesModule, Boolean>("mAllowQrCodesScanner", boolean.class)
        .setPropertyName("mAllowQrCodesScanner")
        .setProperty(new BooleanProperty<NotesModule>() {
            @Override public boolean getBoolean(NotesModule instance) { return instance.mAllowQrCodesScanner; }
            @Override public void setBoolean(NotesModule instance, boolean value) { instance.mAllowQrCodesScanner = value; }
            @Override public Boolean get(NotesModule instance) { return instance.mAllowQrCodesScanner; }
            @Override public void set(NotesModule instance, Boolean value) { if (value != null) { instance.mAllowQrCodesScanner = value; } }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mAllowQrCodesScanner_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mAllowQrCodesScanner_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowQrCodesScanner_state;

    /**
     * The last flag. Like the others, it is non-null and its boxed setter leaves the field
     * unchanged on null.
     */
    public final static QueryAttribute<NotesModule, Boolean> ALLOW_SHARING = new AttributeBuilder<NotesModule, Boolean>("mAllowSharing", boolean.class)
        .setPropertyName("mAllowSharing")
        .setProperty(new BooleanProperty<NotesModule>() {
            @Override public boolean getBoolean(NotesModule instance) { return instance.mAllowSharing; }
            @Override public void setBoolean(NotesModule instance, boolean value) { instance.mAllowSharing = value; }
            @Override public Boolean get(NotesModule instance) { return instance.mAllowSharing; }
            @Override public void set(NotesModule instance, Boolean value) { if (value != null) { instance.mAllowSharing = value; } }
        })
        .setPropertyState(new Property<NotesModule, PropertyState>() {
            @Override public void set(NotesModule instance, PropertyState state) { instance.$mAllowSharing_state = state; }
            @Override public PropertyState get(NotesModule instance) { return instance.$mAllowSharing_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowSharing_state;

    /**
     * A query-only Long view of the mModule column. It has no Property, so it cannot be read from
     * an instance and is used only in conditions on the module id.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<NotesModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Lists twelve attributes and one expression. SCHEDULE_MODULES is registered like any other
     * attribute even though its link lives on ScheduleModule. Because the type is cacheable, the
     * store may keep instances in its entity cache.
     */
    public final static Type<NotesModule> $TYPE = new TypeBuilder<NotesModule>(NotesModule.class, "NotesModule").setBaseType(AbstractNotesModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(SCHEDULE_MODULES).addAttribute(TAGS).addAttribute(ALLOW_PUBLISH).addAttribute(ALLOW_ATTACHMENTS).addAttribute(ALLOW_VIDEOS).addAttribute(ALLOW_QR_CODES_SCANNER).addAttribute(ALLOW_SHARING).addExpression(MODULE_ID)
        .setFactory(new Supplier<NotesModule>() {
            // The factory builds instances with the no-argument constructor, and each gets its own
            // $proxy bound to $TYPE.
            @Override public NotesModule get() { return new NotesModule(); }})
        .setProxyProvider(new Function<NotesModule, EntityProxy<NotesModule>>() {
            // Returns the instance's own proxy rather than a new one, so the library and the
            // accessors share one state.
            @Override public EntityProxy<NotesModule> apply(NotesModule object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<NotesModule> PARCELER = new EntityParceler<NotesModule>($TYPE);
}
