/*
 * Shows a horizontal row of categories fetched from the template server, with the chosen
 * category's videos listed vertically below it. onCreate sets up the views and calls
 * getCategoryData. When that response arrives, it builds the category adapter and requests the
 * first category's videos through getCategoryVideo. A category tap goes through onItemClick, which
 * stores the new choice and requests its videos. A video tap sends that video's fields to
 * VideoViewPlayActivity. selectedCategory is shared by the click handlers and the response
 * callbacks, and answers for a category that is no longer selected are dropped.
 */
package mahi.photo.gallerystudio.VideoMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import mahi.photo.gallerystudio.CommomData.AppSingletonVolley;
import mahi.photo.gallerystudio.MyApplication;
import mahi.photo.gallerystudio.R;
import mahi.photo.gallerystudio.VideoMaker.Adapter.CategoryAdapter;
import mahi.photo.gallerystudio.VideoMaker.Adapter.CategoryVideoAdapter;
import mahi.photo.gallerystudio.VideoMaker.Model.CateVideoModel;
import mahi.photo.gallerystudio.VideoMaker.Model.CategoryModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryVideo_Activity extends AppCompatActivity implements CategoryAdapter.OnItemClicked , CategoryVideoAdapter.OnItemVideoClicked{
    RecyclerView rv_CategoryView , rv_Cate_Video;
    ArrayList<CategoryModel> categoryModels = new ArrayList<>();
    ArrayList<CateVideoModel> cateVideoModels = new ArrayList<>();
    CategoryVideoAdapter categoryVideoAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Name of the most recently requested category; the video callback compares against it, and it
     * is sent on to the player.
     */
    String selectedCategory;

    /**
     * Holds the selected category's total_page value, which becomes the last URL segment of the
     * video request: total_page "3" requests .../getcat/<category>/3.
     */
    int startpage = 1;
    Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_video);

        rv_CategoryView = findViewById(R.id.rv_category);
        rv_Cate_Video = findViewById(R.id.rv_category_video);
        categoryModels = new ArrayList<>();
        cateVideoModels = new ArrayList<>();
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCategoryData(); }

    public void getCategoryData() {
        categoryModels.clear();
        // The base URL comes from shared preferences under "template_server", with a fallback. A
        // missing key in any item throws JSONException, so no adapter is set and no video request
        // is made. Network errors reach an empty handler.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(MyApplication.sharedPreferences.getString("template_server", "http://203.0.113.4:3009/") + "getcat/",  response -> {
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject jsonObject = response.getJSONObject(i);
                    String name = jsonObject.getString("category");
                    String background = jsonObject.getString("cat_image");
                    String page = jsonObject.getString("total_page");
                    CategoryModel model = new CategoryModel(name, background,page);
                    categoryModels.add(model);
                }
                categoryAdapter = new CategoryAdapter(this, categoryModels);
                rv_CategoryView.setAdapter(categoryAdapter);
                rv_CategoryView.setLayoutManager(new LinearLayoutManager(CategoryVideo_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                categoryAdapter.setOnClick(this);
                // the first category is loaded by default
                startpage = Integer.parseInt(response.getJSONObject(0).getString("total_page"));
                selectedCategory = response.getJSONObject(0).getString("category");
                getCategoryVideo(selectedCategory,startpage);
            } catch (JSONException ignored) {

            }
        }, error -> {

        });
        // With caching off, each call fetches a fresh list from the server instead of reusing a
        // stored Volley response.
        jsonArrayRequest.setShouldCache(false);
        // The video requests use this same queue tag, so both kinds of request share one tag in
        // the singleton queue.
        AppSingletonVolley.getInstance(this).addToRequestQueue(jsonArrayRequest, "AsyncCallShowApp");}

    @Override
    public void onItemClick(String categoryName, String totalPage) {
        // totalPage must be a decimal integer string; anything else throws NumberFormatException,
        // which is not caught here.
        startpage = Integer.parseInt(totalPage);
        selectedCategory = categoryName;
        getCategoryVideo(categoryName ,startpage);}



        /**
         * The startpage parameter shadows the field. The category name is concatenated into the
         * path exactly as given, for example base + "getcat/Love/2".
         */
        private void getCategoryVideo(String category , int startpage) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(MyApplication.sharedPreferences.getString("template_server", "http://203.0.113.4:3009/") + "getcat/"+category+"/"+startpage,  response -> {
            // only the last chosen category's answer replaces the list, which the shown adapter reads until then
            if (!category.equals(selectedCategory)) return;
            cateVideoModels.clear();
            try {
                for (int i=0; i< response.length();i++){
                    JSONObject jsonObject = response.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String blackImage = jsonObject.getString("blackImage");
                    String imageUrl = jsonObject.getString("image");
                    String videoUrl = jsonObject.getString("video");
                    String editVideoUrl = jsonObject.getString("editVideo");
                    String page = jsonObject.getString("page");
                    CateVideoModel videoModel = new CateVideoModel(name,blackImage,imageUrl,videoUrl,editVideoUrl,page);
                    cateVideoModels.add(videoModel);
                }
                // A new adapter is created on every accepted response, but it always wraps the
                // same cateVideoModels list object, which is only reassigned in onCreate.
                categoryVideoAdapter = new CategoryVideoAdapter(this, cateVideoModels);
                rv_Cate_Video.setAdapter(categoryVideoAdapter);
                rv_Cate_Video.setLayoutManager(new LinearLayoutManager(CategoryVideo_Activity.this,LinearLayoutManager.VERTICAL,false));
                categoryVideoAdapter.setOnVideoClick(this);
            }
            catch (JSONException jsonException){
                // The message is read and then discarded, so a parse failure leaves whatever was
                // added before the bad item and shows no error.
                jsonException.getMessage();
            }
        }, error -> {
        });
        jsonArrayRequest.setShouldCache(false);
        AppSingletonVolley.getInstance(this).addToRequestQueue(jsonArrayRequest, "AsyncCallShowApp");
      }

    @Override
    public void onItemClickVideo(int position) {
        // The position indexes cateVideoModels, so it must come from the adapter built from the
        // last accepted response; an index past the list's end throws IndexOutOfBoundsException.
        Intent playVideo = new Intent(CategoryVideo_Activity.this, VideoViewPlayActivity.class);
        playVideo.putExtra("video_pos", position);
        playVideo.putExtra("category", selectedCategory);
        playVideo.putExtra("video", cateVideoModels.get(position).getVideo());
        playVideo.putExtra("name", cateVideoModels.get(position).getVideo_name());
        playVideo.putExtra("blackImage", cateVideoModels.get(position).getBlackImage());
        playVideo.putExtra("editVideo", cateVideoModels.get(position).getEditVideo());
        playVideo.putExtra("Video_page", cateVideoModels.get(position).getPage());
        startActivity(playVideo);
    }
}
