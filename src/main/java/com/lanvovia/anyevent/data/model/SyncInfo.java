/*
 * Persists a row with a database-generated key, two nullable Long references (module and
 * conference) and two nullable String columns for the data and action types. Every accessor calls
 * the instance's EntityProxy with one of the static QueryAttribute objects. That attribute's
 * Property objects then read or write the backing field and its matching PropertyState field on
 * the instance. The attributes must initialise before $TYPE, which gathers them and gives requery
 * a factory for new instances and a way to reach each instance's proxy.
 */
package com.lanvovia.anyevent.data.model;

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
 * SyncInfo entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractSyncInfo and reached through the property objects.
 */
public class SyncInfo extends AbstractSyncInfo {

    /**
     * Reads through the proxy, which reaches mModuleId through MODULE_ID's Property; the result is
     * null when no value is held, as the column is nullable.
     */
    public Long getModuleId() {
        return $proxy.get(MODULE_ID);
    }

    /**
     * Writing through the proxy rather than the field lets requery record the change in
     * $mModuleId_state, which it consults when saving.
     */
    public void setModuleId(Long moduleId) {
        $proxy.set(MODULE_ID, moduleId);
    }

    /**
     * Stored as a plain nullable Long; nothing here ties it to another entity as a foreign key.
     */
    public void setConferenceId(Long conferenceId) {
        $proxy.set(CONFERENCE_ID, conferenceId);
    }

    /**
     * Plain nullable text column; the class puts no restriction on which strings are accepted.
     */
    public String getDataType() {
        return $proxy.get(DATA_TYPE);
    }

    public void setDataType(String dataType) {
        $proxy.set(DATA_TYPE, dataType);
    }

    /**
     * Read through the proxy like the other columns, so it reflects any value set since the row
     * was loaded.
     */
    public String getActionType() {
        return $proxy.get(ACTION_TYPE);
    }

    public void setActionType(String actionType) {
        $proxy.set(ACTION_TYPE, actionType);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both delegate to the proxy, so they agree with each other; an object
     * that is not a SyncInfo is never equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof SyncInfo && ((SyncInfo) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<SyncInfo> $proxy = new EntityProxy<SyncInfo>(this, $TYPE);

    /**
     * Primary key marked generated, so requery expects the database to supply the value on insert
     * instead of writing it.
     */
    public final static QueryAttribute<SyncInfo, Long> ID = new AttributeBuilder<SyncInfo, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<SyncInfo, Long>() {
            @Override public void set(SyncInfo instance, Long value) { instance.mId = value; }
            @Override public Long get(SyncInfo instance) { return instance.mId; }
        })
        .setPropertyState(new Property<SyncInfo, PropertyState>() {
            @Override public void set(SyncInfo instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(SyncInfo instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Per-instance state slot for mId, touched only through ID's state Property; each attribute
     * below pairs with one such field.
     */
    private PropertyState $mId_state;

    /**
     * Each column follows the same builder pattern: the column and property name, a Property for
     * the value field, a Property for its state field, then the column flags.
     */
    public final static QueryAttribute<SyncInfo, Long> MODULE_ID = new AttributeBuilder<SyncInfo, Long>("mModuleId", Long.class)
        .setPropertyName("mModuleId")
        .setProperty(new Property<SyncInfo, Long>() {
            @Override public void set(SyncInfo instance, Long value) { instance.mModuleId = value; }
            @Override public Long get(SyncInfo instance) { return instance.mModuleId; }
        })
        .setPropertyState(new Property<SyncInfo, PropertyState>() {
            @Override public void set(SyncInfo instance, PropertyState state) { instance.$mModuleId_state = state; }
            @Override public PropertyState get(SyncInfo instance) { return instance.$mModuleId_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModuleId_state;

    public final static QueryAttribute<SyncInfo, Long> CONFERENCE_ID = new AttributeBuilder<SyncInfo, Long>("mConferenceId", Long.class)
        .setPropertyName("mConferenceId")
        .setProperty(new Property<SyncInfo, Long>() {
            @Override public void set(SyncInfo instance, Long value) { instance.mConferenceId = value; }
            @Override public Long get(SyncInfo instance) { return instance.mConferenceId; }
        })
        .setPropertyState(new Property<SyncInfo, PropertyState>() {
            @Override public void set(SyncInfo instance, PropertyState state) { instance.$mConferenceId_state = state; }
            @Override public PropertyState get(SyncInfo instance) { return instance.$mConferenceId_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mConferenceId_state;

    public final static QueryAttribute<SyncInfo, String> DATA_TYPE = new AttributeBuilder<SyncInfo, String>("mDataType", String.class)
        .setPropertyName("mDataType")
        .setProperty(new Property<SyncInfo, String>() {
            @Override public void set(SyncInfo instance, String value) { instance.mDataType = value; }
            @Override public String get(SyncInfo instance) { return instance.mDataType; }
        })
        .setPropertyState(new Property<SyncInfo, PropertyState>() {
            @Override public void set(SyncInfo instance, PropertyState state) { instance.$mDataType_state = state; }
            @Override public PropertyState get(SyncInfo instance) { return instance.$mDataType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDataType_state;

    public final static QueryAttribute<SyncInfo, String> ACTION_TYPE = new AttributeBuilder<SyncInfo, String>("mActionType", String.class)
        .setPropertyName("mActionType")
        .setProperty(new Property<SyncInfo, String>() {
            @Override public void set(SyncInfo instance, String value) { instance.mActionType = value; }
            @Override public String get(SyncInfo instance) { return instance.mActionType; }
        })
        .setPropertyState(new Property<SyncInfo, PropertyState>() {
            @Override public void set(SyncInfo instance, PropertyState state) { instance.$mActionType_state = state; }
            @Override public PropertyState get(SyncInfo instance) { return instance.$mActionType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mActionType_state;

    /**
     * Static fields initialise in textual order, so every attribute added here must be declared
     * above; one declared below would be added as null.
     */
    public final static Type<SyncInfo> $TYPE = new TypeBuilder<SyncInfo>(SyncInfo.class, "SyncInfo").setBaseType(AbstractSyncInfo.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(MODULE_ID).addAttribute(CONFERENCE_ID).addAttribute(DATA_TYPE).addAttribute(ACTION_TYPE)
        .setFactory(new Supplier<SyncInfo>() {
            // requery calls this factory to obtain an empty instance when it materialises a row,
            // then fills it through the proxy.
            @Override public SyncInfo get() { return new SyncInfo(); }})
        .setProxyProvider(new Function<SyncInfo, EntityProxy<SyncInfo>>() {
            // Hands requery the per-instance $proxy, so it works on the same proxy that the
            // accessors use.
            @Override public EntityProxy<SyncInfo> apply(SyncInfo object) { return object.$proxy; }}).build();
}
