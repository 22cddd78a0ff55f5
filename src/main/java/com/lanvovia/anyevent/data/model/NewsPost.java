/*
 * Maps a news post to a requery entity, with its title, text, URL and several DateTime stamps, and
 * links it to one NewsSource. The static QueryAttribute constants carry accessors that read and
 * write the inherited fields directly, along with their PropertyState slots. $TYPE gathers those
 * constants together with the SOURCE_ID expression. Each instance owns an EntityProxy built from
 * $TYPE, through which requery loads values and tracks changes, and equality, hashing and text
 * output go through that proxy as well. Because $TYPE reads the constants while it is built, they
 * must stay above it.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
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

import org.joda.time.DateTime;

/**
 * Declares no getters or setters itself. Values are reached through the inherited fields, the
 * attribute constants or the proxy.
 */
public class NewsPost extends AbstractNewsPost {

    /**
     * A Long-valued view of the same mSource column as SOURCE, so queries can compare the stored
     * foreign key as a number without loading a NewsSource. It has no property accessor, which is
     * why $TYPE registers it with addExpression rather than addAttribute.
     */
    public static final QueryExpression<Long> SOURCE_ID = new AttributeBuilder<>("mSource", Long.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(NewsSource.class).setReferencedAttribute(new Supplier<Attribute>() {

        @Override
        public Attribute get() {
            // The Supplier delays reading NewsSource.ID until requery asks for the referenced
            // attribute. As a result, this class's static initialisation does not need
            // NewsSource's to have finished first.
            return NewsSource.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Nullable creation timestamp; code that reads it must allow for a post that carries no value.
     */
    public static final QueryAttribute<NewsPost, DateTime> CREATED = new AttributeBuilder<NewsPost, DateTime>("mCreated", DateTime.class).setProperty(new Property<NewsPost, DateTime>() {

        @Override
        public DateTime get(NewsPost newsPost) {
            return newsPost.mCreated;
        }

        @Override
        public void set(NewsPost newsPost, DateTime dateTime) {
            newsPost.mCreated = dateTime;
        }
    }).setPropertyName("mCreated").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mCreated_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mCreated_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Many-to-one link to the owning NewsSource. Deleting that source deletes its posts, and a
     * change to its key is carried into theirs. CascadeAction.SAVE means saving a post also saves
     * the attached source.
     */
    public static final QueryAttribute<NewsPost, NewsSource> SOURCE = new AttributeBuilder<NewsPost, NewsSource>("mSource", NewsSource.class).setProperty(new Property<NewsPost, NewsSource>() {

        @Override
        public NewsSource get(NewsPost newsPost) {
            return newsPost.mSource;
        }

        @Override
        public void set(NewsPost newsPost, NewsSource newsSource) {
            newsPost.mSource = newsSource;
        }
    }).setPropertyName("mSource").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mSource_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mSource_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(NewsSource.class).setReferencedAttribute(new Supplier<Attribute>() {

        // Deferred for the same reason as in SOURCE_ID, so both the expression and the attribute
        // resolve to the same referenced key.
        @Override
        public Attribute get() {
            return NewsSource.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * The key is neither generated nor non-nullable, so the id is supplied by the caller rather
     * than by the store, and a post can hold a null id before one is assigned.
     */
    public static final QueryAttribute<NewsPost, Long> ID = new AttributeBuilder<NewsPost, Long>("mId", Long.class).setProperty(new Property<NewsPost, Long>() {

        @Override
        public Long get(NewsPost newsPost) {
            return newsPost.mId;
        }

        @Override
        public void set(NewsPost newsPost, Long l) {
            newsPost.mId = l;
        }
    }).setPropertyName("mId").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mId_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mId_state = propertyState;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Nullable modification timestamp, stored and read eagerly like the other DateTime columns.
     */
    public static final QueryAttribute<NewsPost, DateTime> MODIFIED = new AttributeBuilder<NewsPost, DateTime>("mModified", DateTime.class).setProperty(new Property<NewsPost, DateTime>() {

        @Override
        public DateTime get(NewsPost newsPost) {
            return newsPost.mModified;
        }

        @Override
        public void set(NewsPost newsPost, DateTime dateTime) {
            newsPost.mModified = dateTime;
        }
    }).setPropertyName("mModified").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mModified_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mModified_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Nullable like the other timestamps. A null here just means no deletion time is stored, and
     * readers must handle that case.
     */
    public static final QueryAttribute<NewsPost, DateTime> DELETED = new AttributeBuilder<NewsPost, DateTime>("mDeleted", DateTime.class).setProperty(new Property<NewsPost, DateTime>() {

        @Override
        public DateTime get(NewsPost newsPost) {
            return newsPost.mDeleted;
        }

        @Override
        public void set(NewsPost newsPost, DateTime dateTime) {
            newsPost.mDeleted = dateTime;
        }
    }).setPropertyName("mDeleted").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mDeleted_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mDeleted_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Like every scalar column here, the title is nullable, not unique and not lazy, so it is
     * loaded with each fetched post.
     */
    public static final QueryAttribute<NewsPost, String> TITLE = new AttributeBuilder<NewsPost, String>("mTitle", String.class).setProperty(new Property<NewsPost, String>() {

        @Override
        public String get(NewsPost newsPost) {
            return newsPost.mTitle;
        }

        @Override
        public void set(NewsPost newsPost, String str) {
            newsPost.mTitle = str;
        }
    }).setPropertyName("mTitle").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mTitle_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mTitle_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * A separate DateTime from CREATED and MODIFIED, with the same nullable, eager settings.
     */
    public static final QueryAttribute<NewsPost, DateTime> DATE = new AttributeBuilder<NewsPost, DateTime>("mDate", DateTime.class).setProperty(new Property<NewsPost, DateTime>() {

        @Override
        public DateTime get(NewsPost newsPost) {
            return newsPost.mDate;
        }

        @Override
        public void set(NewsPost newsPost, DateTime dateTime) {
            newsPost.mDate = dateTime;
        }
    }).setPropertyName("mDate").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mDate_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mDate_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Body text shares the title's settings: nullable, not unique, loaded with the row.
     */
    public static final QueryAttribute<NewsPost, String> TEXT = new AttributeBuilder<NewsPost, String>("mText", String.class).setProperty(new Property<NewsPost, String>() {

        @Override
        public String get(NewsPost newsPost) {
            return newsPost.mText;
        }

        @Override
        public void set(NewsPost newsPost, String str) {
            newsPost.mText = str;
        }
    }).setPropertyName("mText").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mText_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mText_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Stored as a plain nullable string; nothing in this class checks its format.
     */
    public static final QueryAttribute<NewsPost, String> URL = new AttributeBuilder<NewsPost, String>("mUrl", String.class).setProperty(new Property<NewsPost, String>() {

        @Override
        public String get(NewsPost newsPost) {
            return newsPost.mUrl;
        }

        @Override
        public void set(NewsPost newsPost, String str) {
            newsPost.mUrl = str;
        }
    }).setPropertyName("mUrl").setPropertyState(new Property<NewsPost, PropertyState>() {

        @Override
        public PropertyState get(NewsPost newsPost) {
            return newsPost.$mUrl_state;
        }

        @Override
        public void set(NewsPost newsPost, PropertyState propertyState) {
            newsPost.$mUrl_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * The factory is how requery creates blank posts to fill from rows, and the proxy provider
     * returns each post's own $proxy. SOURCE_ID is added with addExpression, so it can be queried
     * but is never held on an instance.
     */
    public static final Type<NewsPost> $TYPE = new TypeBuilder<>(NewsPost.class, "NewsPost").setBaseType(AbstractNewsPost.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<NewsPost>() {

        @Override
        public NewsPost get() {
            return new NewsPost();
        }
    }).setProxyProvider(new Function<NewsPost, EntityProxy<NewsPost>>() {

        @Override
        public EntityProxy<NewsPost> apply(NewsPost newsPost) {
            return newsPost.$proxy;
        }
    }).addAttribute(DATE).addAttribute(CREATED).addAttribute(SOURCE).addAttribute(TITLE).addAttribute(TEXT).addAttribute(ID).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(URL).addExpression(SOURCE_ID).build();

    /**
     * One state slot per attribute, written only through the matching setPropertyState accessor
     * above.
     */
    private PropertyState $mCreated_state;
    private PropertyState $mDate_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mId_state;
    private PropertyState $mModified_state;
    private PropertyState $mSource_state;
    private PropertyState $mText_state;
    private PropertyState $mTitle_state;
    private PropertyState $mUrl_state;
    /**
     * Built per instance from $TYPE, which must already exist, and kept out of Java serialisation
     * by transient.
     */
    private final transient EntityProxy<NewsPost> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        // Compares through the proxies rather than by identity. hashCode uses the same proxy, so
        // posts that compare equal also hash alike.
        return (obj instanceof NewsPost) && ((NewsPost) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form also comes from the proxy and follows the values it tracks.
        return this.$proxy.toString();
    }
}
