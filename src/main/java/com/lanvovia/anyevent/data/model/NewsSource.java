/*
 * Describes a news-source record to the requery persistence library: five static attributes each
 * bind one stored field (id, created, modified, deleted timestamps and url) to a getter, a setter
 * and a state slot, and $TYPE collects them along with a factory and a proxy lookup. Every
 * instance owns an EntityProxy built from $TYPE, through which requery reads and writes the fields
 * and tracks their state. equals, hashCode and toString all delegate to that proxy.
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

import org.joda.time.DateTime;

/**
 * The property accessors below read and write mId, mCreated, mModified, mDeleted and mUrl directly
 * on the entity, bypassing any getter or setter logic.
 */
public class NewsSource extends AbstractNewsSource {

    /**
     * ID is the key attribute, but it is marked neither generated nor non-null, so requery does
     * not fill it in; the value comes from whatever assigns mId.
     */
    public static final QueryAttribute<NewsSource, Long> ID =
            new AttributeBuilder<NewsSource, Long>("mId", Long.class)
            .setProperty(new Property<NewsSource, Long>() {
                @Override
                public Long get(NewsSource entity) {
                    return entity.mId;
                }

                @Override
                public void set(NewsSource entity, Long value) {
                    entity.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<NewsSource, PropertyState>() {
                @Override
                public PropertyState get(NewsSource entity) {
                    return entity.$mId_state;
                }

                @Override
                public void set(NewsSource entity, PropertyState value) {
                    entity.$mId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
    /**
     * CREATED follows the same pattern as ID without setKey, so it is an ordinary nullable column.
     */
    public static final QueryAttribute<NewsSource, DateTime> CREATED =
            new AttributeBuilder<NewsSource, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<NewsSource, DateTime>() {
                @Override
                public DateTime get(NewsSource entity) {
                    return entity.mCreated;
                }

                @Override
                public void set(NewsSource entity, DateTime value) {
                    entity.mCreated = value;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new Property<NewsSource, PropertyState>() {
                @Override
                public PropertyState get(NewsSource entity) {
                    return entity.$mCreated_state;
                }

                @Override
                public void set(NewsSource entity, PropertyState value) {
                    entity.$mCreated_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
    public static final QueryAttribute<NewsSource, DateTime> MODIFIED =
            new AttributeBuilder<NewsSource, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<NewsSource, DateTime>() {
                @Override
                public DateTime get(NewsSource entity) {
                    return entity.mModified;
                }

                @Override
                public void set(NewsSource entity, DateTime value) {
                    entity.mModified = value;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new Property<NewsSource, PropertyState>() {
                @Override
                public PropertyState get(NewsSource entity) {
                    return entity.$mModified_state;
                }

                @Override
                public void set(NewsSource entity, PropertyState value) {
                    entity.$mModified_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
    /**
     * DELETED is a nullable timestamp like CREATED and MODIFIED, and has no key or unique flag.
     */
    public static final QueryAttribute<NewsSource, DateTime> DELETED =
            new AttributeBuilder<NewsSource, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<NewsSource, DateTime>() {
                @Override
                public DateTime get(NewsSource entity) {
                    return entity.mDeleted;
                }

                @Override
                public void set(NewsSource entity, DateTime value) {
                    entity.mDeleted = value;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new Property<NewsSource, PropertyState>() {
                @Override
                public PropertyState get(NewsSource entity) {
                    return entity.$mDeleted_state;
                }

                @Override
                public void set(NewsSource entity, PropertyState value) {
                    entity.$mDeleted_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();
    /**
     * URL is not marked unique, so this metadata allows two sources with the same url.
     */
    public static final QueryAttribute<NewsSource, String> URL =
            new AttributeBuilder<NewsSource, String>("mUrl", String.class)
            .setProperty(new Property<NewsSource, String>() {
                @Override
                public String get(NewsSource entity) {
                    return entity.mUrl;
                }

                @Override
                public void set(NewsSource entity, String value) {
                    entity.mUrl = value;
                }
            })
            .setPropertyName("mUrl")
            .setPropertyState(new Property<NewsSource, PropertyState>() {
                @Override
                public PropertyState get(NewsSource entity) {
                    return entity.$mUrl_state;
                }

                @Override
                public void set(NewsSource entity, PropertyState value) {
                    entity.$mUrl_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * $TYPE must stay below the attribute constants: static fields initialize in textual order, so
     * declaring it earlier would pass null attributes to addAttribute.
     */
    public static final Type<NewsSource> $TYPE =
            new TypeBuilder<>(NewsSource.class, "NewsSource")
            .setBaseType(AbstractNewsSource.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<NewsSource>() {
                @Override
                public NewsSource get() {
                    return new NewsSource();
                }
            })
            .setProxyProvider(new Function<NewsSource, EntityProxy<NewsSource>>() {
                @Override
                public EntityProxy<NewsSource> apply(NewsSource entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(CREATED)
            .addAttribute(ID)
            .addAttribute(MODIFIED)
            .addAttribute(DELETED)
            .addAttribute(URL)
            .build();

    /**
     * Each instance builds its proxy from the already initialized static $TYPE, and the transient
     * modifier keeps the proxy out of Java serialization.
     */
    private final transient EntityProxy<NewsSource> $proxy =
            new EntityProxy<>(this, $TYPE);
    /**
     * The state slots start as null and are set only through the setPropertyState accessors above.
     */
    private PropertyState $mId_state;
    private PropertyState $mCreated_state;
    private PropertyState $mModified_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mUrl_state;

    /**
     * Equality is decided by the two proxies rather than by comparing fields here; a null or
     * non-NewsSource argument fails the instanceof check and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof NewsSource &&
                ((NewsSource) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Hashing through the same proxy keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy rather than being assembled from the fields here.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
