/*
 * Supplies AWS credentials by reading the local DAO first and calling the remote API only when the
 * DAO yields nothing. Credentials fetched remotely are written through the DAO before they are
 * emitted, so the next call finds them locally.
 */
package com.lanvovia.anyevent.modules.aws.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsDomain;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.AWSApi;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public class AwsCredentialsRepositoryImpl implements AwsCredentialsRepository {

  private AWSApi mAwsApi;
  private AwsCredentialsDao mDao;

  public AwsCredentialsRepositoryImpl(@NonNull ApiClient apiClient, @NonNull AwsCredentialsDao dao) {
    mAwsApi = apiClient.createService(AWSApi.class);
    mDao = dao;
  }

  @Override
  public Maybe<AwsCredentialsDomain> getCredentials() {
    // Built eagerly but subscribed only if the DAO's Maybe completes empty. singleElement turns
    // the load into a Maybe, and the save must complete before the domain value is emitted.
    Maybe<AwsCredentialsDomain> fromApi = NetworkUtil.load(() -> mAwsApi.getTemporaryCredentials().execute())
        .singleElement()
        .map(AwsCredentialsRemoteMapper::map)
        .flatMap(domain -> saveCredentials(domain).andThen(Maybe.just(domain)));

    return mDao.getCredentials()
        .map(AwsCredentialsMapper::mapCredentialsFromEntity)
        .switchIfEmpty(fromApi);
  }

  public Completable saveCredentials(@NonNull AwsCredentialsDomain domain) {
    return Completable.fromAction(() -> mDao.saveCredentials(AwsCredentialsMapper.mapCredentialsToEntity(domain)));
  }
}
