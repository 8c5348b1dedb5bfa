package com.amap.location.filter;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cells kept for one fingerprint: the serving cells, the neighbor cells, the operator and
 * where the cells came from (the cell type of the scan).
 */
public class CellResult {

    public CopyOnWriteArrayList<AmapCell> cells = new CopyOnWriteArrayList<>();

    public List<AmapCell> neighborCells = new ArrayList<>();

    public String operator = "";

    public byte cellSource;
}
