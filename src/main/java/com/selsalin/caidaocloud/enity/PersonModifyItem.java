/*
 * Carries the add and delete changes for one profile section and provides a factory that builds
 * them from two JSON array strings. CREATE_FILE_BEAN parses each string into ModifyItem objects
 * with fastjson. It wraps every item in its own one-element list, so the outer list holds one
 * group per item. The update value is only ever set through its setter.
 */
package com.selsalin.caidaocloud.enity;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonModifyItem implements Serializable {
    private List<List<ModifyItem>> add;
    private List<List<ModifyItem>> del;
    private String update;

    /**
     * Example: add text with items A and B gives add = [[A], [B]]. If parsing or looping over add
     * fails, the exception is caught before either list is stored, so the bean comes back with
     * both lists null. A failure on del leaves add set and del null. Errors are only printed and
     * never rethrown.
     */
    public static PersonModifyItem CREATE_FILE_BEAN(String add, String del){

        PersonModifyItem bean = new PersonModifyItem();
        try {
            List<ModifyItem> addList =  JSONArray.parseArray(add,ModifyItem.class);
            List<List<ModifyItem>> list_parent_add = new ArrayList<>();
            for(ModifyItem item:addList){
                // The double-brace form creates an anonymous ArrayList subclass for each item.
                // Because the method is static, the subclass captures only item and no outer
                // instance.
                ArrayList<ModifyItem> list_child_add = new ArrayList<ModifyItem>()
                {
                    {
                        add(item);
                    }
                };
                list_parent_add.add(list_child_add);
            }
            bean.setAdd(list_parent_add);

            List<ModifyItem> delList =  JSONArray.parseArray(del,ModifyItem.class);
            List<List<ModifyItem>> list_parent_del = new ArrayList<>();
            for(ModifyItem item:delList){
                ArrayList<ModifyItem> list_child_del = new ArrayList<ModifyItem>()
                {
                    {
                        add(item);
                    }
                };
                list_parent_del.add(list_child_del);
            }
            bean.setDel(list_parent_del);

        }catch (Exception e){
            e.printStackTrace();
        }

        return bean ;
    }


    public List<List<ModifyItem>> getAdd() {
        return add;
    }

    public List<List<ModifyItem>> getDel() {
        return del;
    }

    public String getUpdate() {
        return update;
    }

    public void setAdd(List<List<ModifyItem>> add) {
        this.add = add;
    }

    public void setDel(List<List<ModifyItem>> del) {
        this.del = del;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
