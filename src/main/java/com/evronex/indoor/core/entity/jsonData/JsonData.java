/*
 * Holds one capture-point record stored in the json_data MongoDB collection. It carries the
 * point's own coordinates, floor position and viewing direction, the same three for the dataset it
 * belongs to, and ids linking it to a dataset, camera head, file and site model. Lombok generates
 * the accessors, and each setter returns the instance so calls can be chained.
 */
package com.evronex.indoor.core.entity.jsonData;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Accessors(chain=true)
@Document(collection = "json_data")
public class JsonData implements Serializable {


    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 1L;


    /**
     * 图片数据库ID
     */
    private String  id;
    /**
     * 拍摄点经纬度
     */
    private Double[] location;
    /**
     *  拍摄点楼层经纬度(x,y,楼层)
     */
    private Double[] floor_location;
    /**
     *  拍摄点拍摄朝向(水平,垂直)
     */
    private Double[] orientation;
    /**
     * 所属数据集ID
     */
    private String dataset_id;
    /**
     * 所属视点经纬度
     */
    private Double[] dataset_location;
    /**
     * 所属视点楼层经纬度(x,y,楼层)
     */
    private Double[] dataset_floor_location;
    /**
     * 所属视点朝向(水平,垂直)
     */
    private Double[] dataset_orientation;
    /**
     * 所属相机盘ID
     */
    private String camera_head_id;
    /**
     * 图片路径
     */
    private String file_path;
    /**
     * 文件ID
     */
    private String file_id;
    /**
     * 拍摄点是否隐藏
     */
    private Boolean hidden;
    /**
     * 所属项目ID
     */
    private String site_model_entity_id;


}
