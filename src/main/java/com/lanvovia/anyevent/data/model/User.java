/*
 * Defines the persisted, parcelable User entity on top of AbstractUser, wiring each stored field
 * to a requery QueryAttribute that reads and writes it. Every accessor goes through the shared
 * $proxy, which is built from $TYPE, the type metadata assembled from all fourteen attributes. The
 * static attributes must be initialised before $TYPE, and $TYPE before both PARCELER and any
 * instance's $proxy, because each later one reads the earlier. Parcel writing and reading both run
 * through PARCELER, so the parcel format follows the attribute list in $TYPE.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.android.EntityParceler;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import org.joda.time.DateTime;

public class User extends AbstractUser implements Parcelable {

    /**
     * Reads through the proxy rather than the inherited field, so the value and its state come
     * from the entity's requery bookkeeping.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Writes through the proxy so the attribute state changes along with the field, letting a
     * later update see which columns changed.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * The proxy returns a Boolean that is unboxed here; the attribute's getter reads the primitive
     * field, so it yields false until the field is set.
     */
    public boolean isTempPassword() {
        return $proxy.get(TEMP_PASSWORD);
    }

    /**
     * The primitive argument means callers cannot pass null through this setter.
     */
    public void setTempPassword(boolean tempPassword) {
        $proxy.set(TEMP_PASSWORD, tempPassword);
    }

    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    public void setLastName(String lastName) {
        $proxy.set(LAST_NAME, lastName);
    }

    /**
     * Returns whatever DateTime the proxy holds, which is null when the column was empty, since
     * DATE_JOINED is nullable.
     */
    public DateTime getDateJoined() {
        return $proxy.get(DATE_JOINED);
    }

    public void setDateJoined(DateTime dateJoined) {
        $proxy.set(DATE_JOINED, dateJoined);
    }

    public DateTime getLastLogin() {
        return $proxy.get(LAST_LOGIN);
    }

    public void setLastLogin(DateTime lastLogin) {
        $proxy.set(LAST_LOGIN, lastLogin);
    }

    public String getAvatarUrl() {
        return $proxy.get(AVATAR_URL);
    }

    public void setAvatarUrl(String avatarUrl) {
        $proxy.set(AVATAR_URL, avatarUrl);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    public String getAvatarFile() {
        return $proxy.get(AVATAR_FILE);
    }

    public void setAvatarFile(String avatarFile) {
        $proxy.set(AVATAR_FILE, avatarFile);
    }

    /**
     * Like isTempPassword, unboxes the proxy's Boolean, which SYNCED's getter builds from the
     * primitive field.
     */
    public boolean isSynced() {
        return $proxy.get(SYNCED);
    }

    public void setSynced(boolean synced) {
        $proxy.set(SYNCED, synced);
    }

    /**
     * The key attribute; with generated set to false, the id is not produced by the store, so
     * setId must supply it before the entity is inserted. Nullable is allowed, so an unsaved User
     * may carry a null id.
     */
    public static final QueryAttribute<User, Long> ID = new AttributeBuilder<User, Long>("mId", Long.class).setProperty(new Property<User, Long>() { public Long get(User obj) { return obj.mId; } public void set(User obj, Long value) { obj.mId = value; } }).setPropertyName("mId").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mId_state; } public void set(User obj, PropertyState value) { obj.$mId_state = value; } }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * The setter skips a null value and leaves the field unchanged, so passing null through the
     * generic property does not clear it. The default value "0" is applied to the column when no
     * value is written.
     */
    public static final QueryAttribute<User, Boolean> TEMP_PASSWORD = new AttributeBuilder<User, Boolean>("mTempPassword", boolean.class).setProperty(new BooleanProperty<User>() { public Boolean get(User obj) { return obj.mTempPassword; } public void set(User obj, Boolean value) { if (value != null) obj.mTempPassword = value; } public boolean getBoolean(User obj)  { return obj.mTempPassword; } public void setBoolean(User obj, boolean value) { obj.mTempPassword = value; } }).setPropertyName("mTempPassword").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mTempPassword_state; } public void set(User obj, PropertyState value) { obj.$mTempPassword_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();

    /**
     * CREATED, MODIFIED, DELETED and LOCATION_UPDATED have no accessors in this class; they are
     * reached only through these attributes in queries, or through whatever AbstractUser offers.
     */
    public static final QueryAttribute<User, DateTime> CREATED = new AttributeBuilder<User, DateTime>("mCreated", DateTime.class).setProperty(new Property<User, DateTime>() { public DateTime get(User obj) { return obj.mCreated; } public void set(User obj, DateTime value) { obj.mCreated = value; } }).setPropertyName("mCreated").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mCreated_state; } public void set(User obj, PropertyState value) { obj.$mCreated_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, DateTime> MODIFIED = new AttributeBuilder<User, DateTime>("mModified", DateTime.class).setProperty(new Property<User, DateTime>() { public DateTime get(User obj) { return obj.mModified; } public void set(User obj, DateTime value) { obj.mModified = value; } }).setPropertyName("mModified").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mModified_state; } public void set(User obj, PropertyState value) { obj.$mModified_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, DateTime> DELETED = new AttributeBuilder<User, DateTime>("mDeleted", DateTime.class).setProperty(new Property<User, DateTime>() { public DateTime get(User obj) { return obj.mDeleted; } public void set(User obj, DateTime value) { obj.mDeleted = value; } }).setPropertyName("mDeleted").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mDeleted_state; } public void set(User obj, PropertyState value) { obj.$mDeleted_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, String> FIRST_NAME = new AttributeBuilder<User, String>("mFirstName", String.class).setProperty(new Property<User, String>() { public String get(User obj) { return obj.mFirstName; } public void set(User obj, String value) { obj.mFirstName = value; } }).setPropertyName("mFirstName").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mFirstName_state; } public void set(User obj, PropertyState value) { obj.$mFirstName_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, String> LAST_NAME = new AttributeBuilder<User, String>("mLastName", String.class).setProperty(new Property<User, String>() { public String get(User obj) { return obj.mLastName; } public void set(User obj, String value) { obj.mLastName = value; } }).setPropertyName("mLastName").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mLastName_state; } public void set(User obj, PropertyState value) { obj.$mLastName_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, DateTime> DATE_JOINED = new AttributeBuilder<User, DateTime>("mDateJoined", DateTime.class).setProperty(new Property<User, DateTime>() { public DateTime get(User obj) { return obj.mDateJoined; } public void set(User obj, DateTime value) { obj.mDateJoined = value; } }).setPropertyName("mDateJoined").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mDateJoined_state; } public void set(User obj, PropertyState value) { obj.$mDateJoined_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, DateTime> LAST_LOGIN = new AttributeBuilder<User, DateTime>("mLastLogin", DateTime.class).setProperty(new Property<User, DateTime>() { public DateTime get(User obj) { return obj.mLastLogin; } public void set(User obj, DateTime value) { obj.mLastLogin = value; } }).setPropertyName("mLastLogin").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mLastLogin_state; } public void set(User obj, PropertyState value) { obj.$mLastLogin_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Declared with the boxed Boolean class and a plain Property, unlike TEMP_PASSWORD and SYNCED,
     * so a null can be stored in the field.
     */
    public static final QueryAttribute<User, Boolean> LOCATION_UPDATED = new AttributeBuilder<User, Boolean>("mLocationUpdated", Boolean.class).setProperty(new Property<User, Boolean>() { public Boolean get(User obj) { return obj.mLocationUpdated; } public void set(User obj, Boolean value) { obj.mLocationUpdated = value; } }).setPropertyName("mLocationUpdated").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mLocationUpdated_state; } public void set(User obj, PropertyState value) { obj.$mLocationUpdated_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, String> AVATAR_URL = new AttributeBuilder<User, String>("mAvatarUrl", String.class).setProperty(new Property<User, String>() { public String get(User obj) { return obj.mAvatarUrl; } public void set(User obj, String value) { obj.mAvatarUrl = value; } }).setPropertyName("mAvatarUrl").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mAvatarUrl_state; } public void set(User obj, PropertyState value) { obj.$mAvatarUrl_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, String> EMAIL = new AttributeBuilder<User, String>("mEmail", String.class).setProperty(new Property<User, String>() { public String get(User obj) { return obj.mEmail; } public void set(User obj, String value) { obj.mEmail = value; } }).setPropertyName("mEmail").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mEmail_state; } public void set(User obj, PropertyState value) { obj.$mEmail_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<User, String> AVATAR_FILE = new AttributeBuilder<User, String>("mAvatarFile", String.class).setProperty(new Property<User, String>() { public String get(User obj) { return obj.mAvatarFile; } public void set(User obj, String value) { obj.mAvatarFile = value; } }).setPropertyName("mAvatarFile").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mAvatarFile_state; } public void set(User obj, PropertyState value) { obj.$mAvatarFile_state = value; } }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * The only attribute marked non-nullable. Its setter assigns the Boolean straight to the field
     * with no null check, unlike TEMP_PASSWORD's.
     */
    public static final QueryAttribute<User, Boolean> SYNCED = new AttributeBuilder<User, Boolean>("mSynced", boolean.class).setProperty(new BooleanProperty<User>() { public Boolean get(User obj) { return obj.mSynced; } public void set(User obj, Boolean value) { obj.mSynced = value; } public boolean getBoolean(User obj)  { return obj.mSynced; } public void setBoolean(User obj, boolean value) { obj.mSynced = value; } }).setPropertyName("mSynced").setPropertyState(new Property<User, PropertyState>() { public PropertyState get(User obj) { return obj.$mSynced_state; } public void set(User obj, PropertyState value) { obj.$mSynced_state = value; } }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /** The {@link Type} instance for this entity class. */
    public static final Type<User> $TYPE = new TypeBuilder<User>(User.class, "User").setBaseType(AbstractUser.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<User>() { public User get() { return new User(); } }).setProxyProvider(new Function<User, EntityProxy<User>>() { public EntityProxy<User> apply(User entity) { return entity.$proxy; } }).addAttribute(DATE_JOINED).addAttribute(LOCATION_UPDATED).addAttribute(LAST_LOGIN).addAttribute(DELETED).addAttribute(LAST_NAME).addAttribute(EMAIL).addAttribute(FIRST_NAME).addAttribute(CREATED).addAttribute(SYNCED).addAttribute(TEMP_PASSWORD).addAttribute(ID).addAttribute(MODIFIED).addAttribute(AVATAR_URL).addAttribute(AVATAR_FILE).build();

    /**
     * Delegates to the proxy, so equality depends on what the proxy compares rather than on object
     * identity; a non-User argument is always unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof User && ((User) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the same proxy as equals so that equal Users hash alike; changing a stored attribute
     * can change the hash of a User already held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, so it reflects the attribute values it holds.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Each of these state fields holds the PropertyState of one attribute. The proxy reads and
     * writes them only through the setPropertyState accessors declared in the attribute
     * definitions above.
     */
    private PropertyState $mId_state;

    private PropertyState $mTempPassword_state;

    private PropertyState $mCreated_state;

    private PropertyState $mModified_state;

    private PropertyState $mDeleted_state;

    private PropertyState $mFirstName_state;

    private PropertyState $mLastName_state;

    private PropertyState $mDateJoined_state;

    private PropertyState $mLastLogin_state;

    private PropertyState $mLocationUpdated_state;

    private PropertyState $mAvatarUrl_state;

    private PropertyState $mEmail_state;

    private PropertyState $mAvatarFile_state;

    private PropertyState $mSynced_state;

    /**
     * Built per instance from the static $TYPE, which is already initialised before any
     * constructor runs; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<User> $proxy = new EntityProxy<User>(this, $TYPE);

    /**
     * Zero, as no special objects such as file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the parceler writes the attribute values as described by
     * $TYPE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Must follow $TYPE in declaration order, since its constructor reads User.$TYPE during static
     * initialisation.
     */
    private static final EntityParceler<User> PARCELER = new EntityParceler<User>(User.$TYPE);

    /**
     * The platform uses this creator to rebuild Users from parcels produced by writeToParcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        // Reads with the same parceler and type metadata used for writing, so both sides agree on
        // the attribute order.
        @Override
        public User createFromParcel(Parcel in) {
            return PARCELER.readFromParcel(in);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
