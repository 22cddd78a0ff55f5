/*
 * Join entity behind Clone's many-to-many CONFERENCES list. Each row pairs one Clone key with one
 * Conference key, and the two attributes together form a composite key, so each pair can appear
 * only once. Both columns are foreign keys with CASCADE on delete and update. Removing or rekeying
 * a Clone or a Conference therefore removes or rekeys its rows here, with no separate cleanup
 * needed. The class exposes no accessors of its own, and its instances are driven through $TYPE
 * and $proxy.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class Clone_Conference extends AbstractClone_Conference {
  /**
   * The referenced attribute is returned from a Supplier, so Clone.ID is read only when the
   * mapping asks for it. Clone.CONFERENCES in turn names this class only by its class literal, so
   * neither class's static setup depends on the other having finished first.
   */
  public static final QueryAttribute<Clone_Conference, String> CLONE_ID = new AttributeBuilder<Clone_Conference, String>("CloneId",
    String.class).setProperty(new Property<Clone_Conference, String>() {
      @Override
      public String get(final Clone_Conference entity) {
        return entity.CloneId;
      }

      @Override
      public void set(final Clone_Conference entity, final String value) {
        entity.CloneId = value;
      }
    }).setPropertyName("CloneId").setPropertyState(new Property<Clone_Conference, PropertyState>() {
      @Override
      public PropertyState get(final Clone_Conference entity) {
        return entity.$CloneId_state;
      }

      @Override
      public void set(final Clone_Conference entity, final PropertyState state) {
        entity.$CloneId_state = state;
      }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
    .setReferencedClass(Clone.class).setReferencedAttribute(new Supplier<Attribute>() {
      @Override
      public Attribute get() {
        return Clone.ID;
      }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

  /**
   * This is the second half of the composite key and points at Conference.ID. As with CloneId,
   * deleting or updating the referenced Conference cascades into this table.
   */
  public static final QueryAttribute<Clone_Conference, Long> CONFERENCE_ID = new AttributeBuilder<Clone_Conference, Long>("ConferenceId",
    Long.class).setProperty(new Property<Clone_Conference, Long>() {
      @Override
      public Long get(final Clone_Conference entity) {
        return entity.ConferenceId;
      }

      @Override
      public void set(final Clone_Conference entity, final Long value) {
        entity.ConferenceId = value;
      }
    }).setPropertyName("ConferenceId").setPropertyState(new Property<Clone_Conference, PropertyState>() {
      @Override
      public PropertyState get(final Clone_Conference entity) {
        return entity.$ConferenceId_state;
      }

      @Override
      public void set(final Clone_Conference entity, final PropertyState state) {
        entity.$ConferenceId_state = state;
      }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
    .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
      @Override
      public Attribute get() {
        return Conference.ID;
      }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

  /**
   * The factory and proxy provider let requery create and track join rows the same way it does for
   * Clone.
   */
  public static final Type<Clone_Conference> $TYPE = new TypeBuilder<>(Clone_Conference.class, "Clone_Conference")
    .setBaseType(AbstractClone_Conference.class).setCacheable(true).setImmutable(false).setReadOnly(false)
    .setStateless(false).setView(false).setFactory(new Supplier<Clone_Conference>() {
      @Override
      public Clone_Conference get() {
        return new Clone_Conference();
      }
    }).setProxyProvider(new Function<Clone_Conference, EntityProxy<Clone_Conference>>() {
      @Override
      public EntityProxy<Clone_Conference> apply(final Clone_Conference entity) {
        return entity.$proxy;
      }
    }).addAttribute(CONFERENCE_ID).addAttribute(CLONE_ID).build();

  /**
   * These state slots let the proxy know whether each key column has been loaded or set.
   */
  private PropertyState $CloneId_state;
  private PropertyState $ConferenceId_state;

  private final transient EntityProxy<Clone_Conference> $proxy = new EntityProxy<>(this, $TYPE);

  @Override
  public boolean equals(final Object object) {
    // Equality and hashing go through the proxy, which is what requery compares when it handles
    // join rows in collections.
    return object instanceof Clone_Conference && ((Clone_Conference)object).$proxy.equals($proxy);
  }

  @Override
  public int hashCode() {
    return $proxy.hashCode();
  }

  @Override
  public String toString() {
    return $proxy.toString();
  }
}
