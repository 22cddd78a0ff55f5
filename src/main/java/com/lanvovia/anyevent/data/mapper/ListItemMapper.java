/*
 * Maps an API list module, its items and its assets into app records. mapModule must come first:
 * it builds the module's field schema, which mapListItemsFields and mapListItemsFilters read back
 * from the module to resolve each item's custom fields through FieldValuesMapper. mapItems builds
 * the item rows and attaches a string form of filter values that the caller has already grouped by
 * item id. Field and filter values point to their item through String.valueOf of the item id.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.AssetType;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.FieldValueUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ListItemMapper {

    public static ListModule mapModule(
            @NonNull Conference conference,
            @NonNull com.syrerel.api.models.ListModule apiListModule) {

        ListModule listModule = new ListModule();
        listModule.setId(apiListModule.getId());
        listModule.setModule(ModuleMapper.mapModule(conference, apiListModule));
        listModule.setAssetsTitle(apiListModule.getAssetsSectionTitle());

        FieldsSchema fieldsSchema = FieldsSchemaMapper.map(apiListModule.getListItemCustomFields());

        listModule.setListFields(fieldsSchema);

        // The API gives the default grouping as a filter id, which is resolved to the FieldFilter
        // from the schema just built. If no filter has that id, setDefaultGroupBy is not called at
        // all.
        Long defaultGroupBy = apiListModule.getDefaultGroupBy();

        if (defaultGroupBy != null) {
            for (FieldFilter fieldFilter : fieldsSchema.getFilters()) {
                if (defaultGroupBy.equals(fieldFilter.getId())) {
                    listModule.setDefaultGroupBy(fieldFilter);
                    break;
                }
            }
        } else {
            listModule.setDefaultGroupBy(null);
        }

        return listModule;
    }

    /**
     * filterValuesByItemIdMap is keyed by item id. An item with no entry passes null to
     * createStringRepresentationOfFilterValues. Output keeps input order.
     */
    public static ArrayList<com.lanvovia.anyevent.data.model.ListItem> mapItems(
            @NonNull List<com.syrerel.api.models.ListItem> listItemList,
            @NonNull Map<Long, List<FilterValue>> filterValuesByItemIdMap,
            @NonNull ListModule module) {

        ArrayList<com.lanvovia.anyevent.data.model.ListItem> listItemsToSave = new ArrayList<>();

        for (com.syrerel.api.models.ListItem apiListItem : listItemList) {
            com.lanvovia.anyevent.data.model.ListItem listItem =
                    new com.lanvovia.anyevent.data.model.ListItem();
            listItem.setId(apiListItem.getId());
            listItem.setName(apiListItem.getName());
            listItem.setAvatar(apiListItem.getAvatar());
            listItem.setModule(module);

            listItem.setFilterValues(FieldValueUtil
                    .createStringRepresentationOfFilterValues(
                            filterValuesByItemIdMap.get(apiListItem.getId())));

            listItemsToSave.add(listItem);
        }

        return listItemsToSave;
    }

    /**
     * Flattens the text field values of all items into one list, each resolved against the
     * module's list schema. Values unknown to the schema are dropped inside
     * FieldValuesMapper.mapTextFields.
     */
    public static ArrayList<TextFieldValue> mapListItemsFields(
            @NonNull List<com.syrerel.api.models.ListItem> listItemList,
            @NonNull ListModule module,
            @NonNull Conference conference) {

        ArrayList<TextFieldValue> result = new ArrayList<>();

        for (com.syrerel.api.models.ListItem apiListItem : listItemList) {

            result.addAll(mapTextFieldValues(apiListItem, conference, module));
        }

        return result;
    }

    public static ArrayList<FilterValue> mapListItemsFilters(
            @NonNull List<com.syrerel.api.models.ListItem> listItemList,
            @NonNull ListModule module,
            @NonNull Conference conference) {

        ArrayList<FilterValue> result = new ArrayList<>();

        // The schema and module id are read once from the module, so the module must already carry
        // its list fields, as mapModule sets them.
        FieldsSchema listFields = module.getListFields();

        Long moduleId = module.getId();

        for (com.syrerel.api.models.ListItem apiListItem : listItemList) {

            // The (long) cast unboxes the module id, so a module whose id is null throws
            // NullPointerException here.
            result.addAll(FieldValuesMapper.mapFilters(
                    apiListItem.getCustomFields().getFilters(),
                    listFields,
                    String.valueOf(apiListItem.getId()),
                    (long) moduleId,
                    conference));
        }

        return result;
    }

    /**
     * Copies each asset's id, name, url and order and links it to the module. Output keeps input
     * order.
     */
    public static List<ListModuleAsset> mapAssets(List<com.syrerel.api.models.Asset> listAssets, ListModule module) {
        ArrayList<ListModuleAsset> listModuleAssets = new ArrayList<>();

        for (com.syrerel.api.models.Asset listAsset : listAssets) {
            ListModuleAsset listModuleAsset = new ListModuleAsset();
            listModuleAsset.setId(listAsset.getId());
            listModuleAsset.setName(listAsset.getName());
            listModuleAsset.setModule(module);
            listModuleAsset.setUrl(listAsset.getUrl());
            listModuleAsset.setOrder(listAsset.getOrder());

            // A switch on a null enum throws NullPointerException, so getType() must not be null.
            // Any type other than IMG and URL becomes UNDEFINED.
            switch (listAsset.getType()) {
                case IMG:
                    listModuleAsset.setType(AssetType.IMG);
                    break;
                case URL:
                    listModuleAsset.setType(AssetType.URL);
                    break;
                default:
                    listModuleAsset.setType(AssetType.UNDEFINED);
            }

            listModuleAssets.add(listModuleAsset);
        }

        return listModuleAssets;
    }

    /**
     * Per-item helper for mapListItemsFields. It uses the item's custom text fields, the module's
     * schema and id, and the item id as a string entity id.
     */
    private static List<TextFieldValue> mapTextFieldValues(
            @NonNull com.syrerel.api.models.ListItem apiListItem,
            @NonNull Conference conference,
            @NonNull ListModule listModule) {

        return FieldValuesMapper.mapTextFields(
                apiListItem.getCustomFields().getFields(),
                listModule.getListFields(),
                String.valueOf(apiListItem.getId()),
                listModule.getId(),
                conference);
    }
}
