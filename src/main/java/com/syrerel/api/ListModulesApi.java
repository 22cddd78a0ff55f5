package com.syrerel.api;

import com.syrerel.api.models.AssetList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.ListModule;
import com.syrerel.api.models.ListModuleItems;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Assets and list items each have a matching deleted endpoint that returns Int64IDList. To refresh
 * a window, call getListModuleAssets with getDeletedListModuleAssets, or getListModuleItems with
 * getDeletedListModuleItems, using the same syncFrom and syncTo bounds on last_modified. Apply
 * changes from the first and drop the IDs from the second, or removed entries remain in a local
 * copy. Null sync bounds, cursor or pageSize are omitted from the query. Paging is by cursor: null
 * first, then the cursor from the previous response. With pageSize 100 and 250 items, that takes
 * three requests returning 100, 100 and 50. getListModule returns the module itself and takes no
 * paging arguments. Both path IDs are Long and must be non-null, or Retrofit throws
 * IllegalArgumentException.
 */
public interface ListModulesApi {
  /**
   * Get Deleted Assets List
   * Get list of deleted List Module Assets IDs.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/listmodules/{module}/assets/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDeletedListModuleAssets(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Deleted List Module Items List
   * Request list of deleted List Module Items IDs.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/listmodules/{module}/listitems/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDeletedListModuleItems(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get List Module
   * Get list module instance.
   * @param conference (required)
   * @param module (required)
   * @return Call&lt;ListModule&gt;
   */
  @GET("v1/conferences/{conference}/listmodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<ListModule> getListModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module
  );
  
  /**
   * Get Assets List
   * Request list of List Module Assets as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;AssetList&gt;
   */
  @GET("v1/conferences/{conference}/listmodules/{module}/assets/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<AssetList> getListModuleAssets(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Returns List Module Items objects as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;ListModuleItems&gt;
   */
  @GET("v1/conferences/{conference}/listmodules/{module}/listitems/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<ListModuleItems> getListModuleItems(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );

}
