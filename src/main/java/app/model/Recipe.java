/*
 * A mutable recipe as the lists use it: created empty, filled field by field through setters and
 * read through getters, with no checks, so unset text fields are null and numbers are 0. Most
 * fields have a like-named column in AppDatabase's recipe table. The category texts course,
 * typeOfDiet, foodType, tasteBud, eatingTime, festival, appliance and action share their names
 * with CategoryTables entries. Flags, ratings and times keep their stored types, so callers
 * compare ints and parse text themselves.
 */
package app.model;

/**
 * A recipe as listed: its flags, categories and counts.
 */
public class Recipe {
    private int id;
    private String name;
    private String image;
    /**
     * Text, as in the rating column, so a value like "4.5" must be parsed before any numeric
     * comparison.
     */
    private String rating;
    /**
     * The local mark stored in the favorite column, which defaults to 0 there.
     */
    private boolean favorite;
    /**
     * Set apart from favorite and with no column in the recipe table, so the two marks can differ
     * for one recipe.
     */
    private boolean onlineFavourite;
    /**
     * Matches is_paid, which defaults to 0 in the table.
     */
    private boolean paid;
    /**
     * Matches the Liqueur column, whose name keeps its capital L in the schema.
     */
    private boolean liqueur;
    private boolean saved;
    /**
     * beefFlag and porkFlag are ints, like beef_flag and pork_flag, so they hold the stored number
     * rather than a boolean.
     */
    private int beefFlag;
    private int porkFlag;
    /**
     * Matches the rank column; 0 until setRank is called.
     */
    private int rank;
    private String typeOfDiet;
    private int servings;
    /**
     * Kept as the stored text of actual_time; nothing here parses it into minutes.
     */
    private String actualTime;
    private String course;
    private String foodType;
    private String tasteBud;
    /**
     * Matches the base_ing column.
     */
    private String baseIngredients;
    private String action;
    /**
     * vegan, veg and nonVeg are separate ints matching is_vegan, is_veg and is_nonveg, and each is
     * set on its own.
     */
    private int vegan;
    private int veg;
    private int nonVeg;
    /**
     * A float because calories_value is a REAL column.
     */
    private float calories;
    private String festival;
    private String appliance;
    private String eatingTime;
    /**
     * All of a recipe's keto phases in one text value, as in keto_phases.
     */
    private String ketoPhases;
    /**
     * Matches the video_url column.
     */
    private String videoUrl;
    /**
     * favouriteCount, viewCount and version have no column in AppDatabase's recipe table.
     */
    private int favouriteCount;
    private int viewCount;
    private long version;
    /**
     * Kept as text, so a caller must parse it before using it as an index.
     */
    private String position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setOnlineFavourite(boolean onlineFavourite) {
        this.onlineFavourite = onlineFavourite;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isLiqueur() {
        return liqueur;
    }

    public void setLiqueur(boolean liqueur) {
        this.liqueur = liqueur;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public int getBeefFlag() {
        return beefFlag;
    }

    public void setBeefFlag(int beefFlag) {
        this.beefFlag = beefFlag;
    }

    public int getPorkFlag() {
        return porkFlag;
    }

    public void setPorkFlag(int porkFlag) {
        this.porkFlag = porkFlag;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTypeOfDiet() {
        return typeOfDiet;
    }

    public void setTypeOfDiet(String typeOfDiet) {
        this.typeOfDiet = typeOfDiet;
    }

    public int getServings() {
        return servings;
    }

    public void setServings(int servings) {
        this.servings = servings;
    }

    public String getActualTime() {
        return actualTime;
    }

    public void setActualTime(String actualTime) {
        this.actualTime = actualTime;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getTasteBud() {
        return tasteBud;
    }

    public void setTasteBud(String tasteBud) {
        this.tasteBud = tasteBud;
    }

    public String getBaseIngredients() {
        return baseIngredients;
    }

    public void setBaseIngredients(String baseIngredients) {
        this.baseIngredients = baseIngredients;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getVegan() {
        return vegan;
    }

    public void setVegan(int vegan) {
        this.vegan = vegan;
    }

    public int getVeg() {
        return veg;
    }

    public void setVeg(int veg) {
        this.veg = veg;
    }

    public int getNonVeg() {
        return nonVeg;
    }

    public void setNonVeg(int nonVeg) {
        this.nonVeg = nonVeg;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getAppliance() {
        return appliance;
    }

    public void setAppliance(String appliance) {
        this.appliance = appliance;
    }

    public String getEatingTime() {
        return eatingTime;
    }

    public void setEatingTime(String eatingTime) {
        this.eatingTime = eatingTime;
    }

    public String getKetoPhases() {
        return ketoPhases;
    }

    public void setKetoPhases(String ketoPhases) {
        this.ketoPhases = ketoPhases;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getFavouriteCount() {
        return favouriteCount;
    }

    public void setFavouriteCount(int favouriteCount) {
        this.favouriteCount = favouriteCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public long getVersion() {
        return version;
    }

    /** The recipe's place in the list it was opened from (MenuPlannerActivity's recipePositionList). */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
