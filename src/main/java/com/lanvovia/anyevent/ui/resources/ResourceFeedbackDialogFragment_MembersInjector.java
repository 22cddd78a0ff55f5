/*
 * Supplies the dialog's presenter: injectMembers asks the provider for a presenter and assigns it
 * straight to the package-visible mPresenter field.
 */
package com.lanvovia.anyevent.ui.resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceFeedbackDialogFragment_MembersInjector implements MembersInjector<ResourceFeedbackDialogFragment> {
  private Provider<ResourceFeedbackPresenter> mPresenterProvider;

  public ResourceFeedbackDialogFragment_MembersInjector(
      Provider<ResourceFeedbackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ResourceFeedbackDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value that is not a ResourceFeedbackPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(ResourceFeedbackDialogFragment instance, Object value) {
    instance.mPresenter = (ResourceFeedbackPresenter) value;
  }
}
