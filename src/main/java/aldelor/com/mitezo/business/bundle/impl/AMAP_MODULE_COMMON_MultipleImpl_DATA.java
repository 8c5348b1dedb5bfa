package aldelor.com.mitezo.business.bundle.impl;

import java.util.HashMap;
import java.util.List;

/**
 * Service class to implementation classes, one entry per class marked {@code @MultipleImpl} in
 * the common module. No class of the module carries that mark, so the map is empty.
 */
public class AMAP_MODULE_COMMON_MultipleImpl_DATA extends HashMap<Class, List<Class>> {
}
