/*
 * Finds the site model containing a location. It loads one site model document and flattens that
 * model and all its nested children into a list of copies. It filters the copies by polygon type
 * and height range, then tests the location's x and y against each remaining model's polygon. The
 * copies have no children, so each list entry stands alone. A matching model is returned; if there
 * is no document or no match, a runtime exception is thrown.
 */
package com.evronex.indoor.core.service.impl;

import com.evronex.indoor.base.util.JsonUtil.JsonUtil;
import com.evronex.indoor.core.entity.siteModel.SiteModel;
import com.evronex.indoor.core.service.SiteModelService;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.BeanUtils;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
@AllArgsConstructor
@Slf4j
public class SiteModelServiceImpl implements SiteModelService {

    private final MongoTemplate mongoTemplate;

    @Override
    public SiteModel within(Double[] location, String type) {
        List<SiteModel> models = new ArrayList<>();
        // An empty query makes findOne return the first document it finds; other documents in the
        // collection are never searched.
        SiteModel siteModel = mongoTemplate.findOne(new Query(), SiteModel.class);
        if (siteModel == null) {
            throw new RuntimeException("没有找到符合多边形的点");
        }
        // The root is added before its descendants, which organizeModels appends depth first, so
        // the list ends up in pre-order.
        models.add(copyModelNotContainChildren(siteModel));
        if (!CollectionUtils.isEmpty(siteModel.getChildren())) {
            this.organizeModels(siteModel, models);
        }
        // 过滤site_model
        models = models.stream().filter(mod -> this.filterModels(mod, location, type)).collect(Collectors.toList());

        // Only location[0] and location[1] reach the polygon test; location[2] was already checked
        // against the height range.
        Point2D.Double pointParam = new Point2D.Double(location[0], location[1]);
        return models.stream().filter(sm -> {
            return containsPoint(sm, pointParam);
        }).findAny().orElseThrow(() -> new RuntimeException("没有找到符合多边形的点"));
    }


    /**
     * A model passes only when location has exactly three entries and its z lies in [z_min, z_max]
     * inclusive. A null or empty type skips the type check; any other type must equal the
     * polygon's type. For example, z_min 0 and z_max 3 accept z = 3, and a two-entry location
     * fails every model.
     */
    private boolean filterModels(SiteModel mod, Double[] location, String type) {
        if (!StringUtils.isEmpty(type)) {
            if (mod.getPolygon() == null) {
                return false;
            }
            if (!type.equals(mod.getPolygon().getType()))
                return false;
        }
        if (location != null && location.length == 3) {
            if (mod.getZ_max() == null || mod.getZ_min() == null) {
                return false;
            }
            if (mod.getZ_max() >= location[2] && mod.getZ_min() <= location[2]) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 判断点是否在site_model中
     * @param model site_model
     * @param pointParam 点坐标
     * @return true 包含 false 不包含
     */
    private boolean containsPoint(SiteModel model, Point2D.Double pointParam) {

        // Only the first ring, coordinates.get(0), is tested, and each point is read as (x, y). No
        // polygon, an empty first ring or an empty first point means the model does not contain
        // the point.
        if (model.getPolygon() == null || CollectionUtils.isEmpty(model.getPolygon().getCoordinates()) || CollectionUtils.isEmpty(model.getPolygon().getCoordinates().get(0)) || CollectionUtils.isEmpty(model.getPolygon().getCoordinates().get(0).get(0))) {
            return false;
        }
        // Each vertex is built from the first two numbers of its coordinate list; the ring's order
        // and closure go unchanged to IsPtInPoly.
        List<Point2D.Double> allPoints = model.getPolygon().getCoordinates().get(0).stream().map(points -> {
            return new Point2D.Double(points.get(0), points.get(1));
        }).collect(Collectors.toList());

        if (JsonUtil.IsPtInPoly(pointParam, allPoints)) {
            return true;
        }
        return false;
    }

    /**
     * 复制但不copy children
     */
    private SiteModel copyModelNotContainChildren(SiteModel siteModel) {
        SiteModel newSiteModel = new SiteModel();
        // copyProperties copies references, so the copy shares nested objects such as the polygon
        // with the original; only children is cleared.
        BeanUtils.copyProperties(siteModel, newSiteModel);
        newSiteModel.setChildren(null);
        return newSiteModel;
    }

    /**
     * 遍历site_model 取出子model
     *
     * @param siteModel 传入site_model
     * @param models    结果集
     */
    private void organizeModels(SiteModel siteModel, List<SiteModel> models) {
        // Recursion walks the children depth first; a model that appears more than once in the
        // tree is added once for each appearance.
        for (SiteModel child : siteModel.getChildren()) {
            models.add(copyModelNotContainChildren(child));
            if (!CollectionUtils.isEmpty(child.getChildren())) {
                this.organizeModels(child, models);
            }
        }
    }

}
