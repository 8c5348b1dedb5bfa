package com.amap.location.filter;

import com.amap.location.collection.result.CollectionConstants;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the cells of a scan for a fingerprint. Invalid cells are dropped; the main (registered)
 * cells are the serving cells and the rest are neighbors. With CollectionConstants.filterCell on,
 * a scan whose serving cells match the previous result gives nothing.
 */
public class CellFilter {

    private List<String> lastServingKeys = new ArrayList<>();

    public CellResult filter(AmapLocation location, boolean cellValid, byte cellType, String operator,
                             List<AmapCell> cells) {
        if (location == null || !cellValid || cells == null || cells.isEmpty()) {
            return null;
        }
        CellResult result = new CellResult();
        List<String> servingKeys = new ArrayList<>();
        for (AmapCell cell : cells) {
            if (cell == null || !cell.valid()) {
                continue;
            }
            if (cell.main) {
                result.cells.add(cell);
                servingKeys.add(cell.getKey());
            } else {
                result.neighborCells.add(cell);
            }
        }
        if (result.cells.isEmpty()) {
            return null;
        }
        if (CollectionConstants.filterCell && servingKeys.equals(lastServingKeys)) {
            return null;
        }
        lastServingKeys = servingKeys;
        result.operator = operator == null ? "" : operator;
        result.cellSource = cellType;
        return result;
    }
}
