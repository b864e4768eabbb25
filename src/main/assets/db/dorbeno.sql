-- The recipe database (filesDir/dorbeno.db) that RecipeDatabase reads: schema and English seed.
-- Tag columns of recipe hold comma-wrapped lists (",Soup,Starter,"), base_ing a pipe-wrapped list
-- of base ingredient names in the order of the entries of ingredients ("text|unit|name|type|amount",
-- comma-separated), keto_phases one flag per phase ("1|0|1"), soundx the sounds-alike code of recipe_name
-- (SoundexUtils.soundex).
CREATE TABLE recipe (
  recipe_id INTEGER PRIMARY KEY, recipe_name TEXT, also_known_as TEXT, soundx TEXT, image TEXT,
  rating TEXT, rank INTEGER, is_paid INTEGER DEFAULT 0, current_selection INTEGER DEFAULT 99999,
  is_veg INTEGER DEFAULT 0, is_vegan INTEGER DEFAULT 0, is_nonveg INTEGER DEFAULT 0,
  beef_flag INTEGER DEFAULT 0, pork_flag INTEGER DEFAULT 0, Liqueur INTEGER DEFAULT 0,
  servings INTEGER, actual_time TEXT, calories_value REAL, keto_phases TEXT,
  course TEXT, ethnicity TEXT, type_of_diet TEXT, food_type TEXT, taste_bud TEXT, eating_time TEXT,
  festival TEXT, appliance TEXT, action TEXT, country TEXT, continent TEXT, occasion TEXT,
  flavor TEXT, theme TEXT, season TEXT, base_ing TEXT, ingredients TEXT, method TEXT);

-- Category tables: <t>_id, <t>_name, visibility (status, filter_status), order, images, and the
-- counts of the recipes tagged with the item, per food preference and per keto phase.
CREATE TABLE course (course_id INTEGER PRIMARY KEY, course_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE ethnicity (ethnicity_id INTEGER PRIMARY KEY, ethnicity_name TEXT, ethnicity_group TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE type_of_diet (type_of_diet_id INTEGER PRIMARY KEY, type_of_diet_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE food_type (food_type_id INTEGER PRIMARY KEY, food_type_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE taste_bud (taste_bud_id INTEGER PRIMARY KEY, taste_bud_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE eating_time (eating_time_id INTEGER PRIMARY KEY, eating_time_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE festival (festival_id INTEGER PRIMARY KEY, festival_name TEXT, festival_type TEXT, impact TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE appliance (appliance_id INTEGER PRIMARY KEY, appliance_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE action (action_id INTEGER PRIMARY KEY, action_name TEXT, status INTEGER DEFAULT 1, filter_status INTEGER DEFAULT 1, [order] INTEGER, image TEXT, filter_image TEXT, recipe_count INTEGER DEFAULT 0, recipe_count_veg INTEGER DEFAULT 0, recipe_count_vegan INTEGER DEFAULT 0, recipe_count_non_veg INTEGER DEFAULT 0, keto_phase_1_count INTEGER DEFAULT 0, keto_phase_2_count INTEGER DEFAULT 0, keto_phase_3_count INTEGER DEFAULT 0);
CREATE TABLE country (country_name TEXT);

-- category: the filter screen's categories and the recipe detail's tag groups; table_name is both
-- a category table and a recipe column. home_category: the home screen's rows.
CREATE TABLE category (cat_id INTEGER PRIMARY KEY, category_name TEXT, table_name TEXT, status INTEGER DEFAULT 1, [order] INTEGER);
CREATE TABLE home_category (cat_id INTEGER PRIMARY KEY, home_category_name TEXT, home_category_name_english TEXT, table_name TEXT, status INTEGER DEFAULT 1, new_ui_status INTEGER DEFAULT 1, [order] INTEGER);

-- Ingredients: base ingredients (searched, filtered by diet and allergy), the actual ingredient
-- names used in recipes, and the link between the two.
CREATE TABLE base_ingredient (id INTEGER PRIMARY KEY, base_ing_name TEXT, ing_type TEXT, ing_sub_type TEXT, rich_value TEXT, base_ing_image TEXT, also_known_as TEXT, language_id INTEGER, item_status INTEGER DEFAULT 1, beef_flag INTEGER DEFAULT 0, pork_flag INTEGER DEFAULT 0);
CREATE TABLE ingredient (ingredient_id INTEGER PRIMARY KEY, ingredient_name TEXT, status INTEGER DEFAULT 1);
CREATE TABLE actual_xref_base_ingredient (actual_ing_id INTEGER, base_ing_id INTEGER);
CREATE TABLE ld_word (language_id INTEGER, meaning TEXT);

-- Nutrition per 100 g of a base ingredient; nutrition_unit names the columns shown (ui_name set).
CREATE TABLE base_ingredient_nutritional_value (
  base_ing_id INTEGER, calories REAL, carbohydrate_g REAL, fiber_g REAL, sugars_g REAL,
  starch_g REAL, saturated_fat_g REAL, fat_g REAL, monounsaturated_fat REAL,
  polyunsaturated_fat REAL, protein_g REAL, vitamin_A_mcg REAL, vitamin_C_mg REAL, vitamin_D_iu REAL,
  vitamin_E_mg REAL, vitamin_K_mcg REAL, alanine_g REAL, vitamin_B1 REAL, riboflavin_mg REAL,
  niacin_mg REAL, vitamin_B6_mg REAL, folate_mcg REAL, vitamin_B12_mcg REAL, vitamin_D2_D3_mcg REAL,
  pantothenic_acid_mg REAL, choline_mg REAL, betaine_mg REAL, calcium_mg REAL, iron_mg REAL,
  magnesium_mg REAL, phosphorus_mg REAL, potassium_mg REAL, sodium_mg REAL, zinc_mg REAL,
  copper_mg REAL, manganese_mg REAL, selenium_mcg REAL, fluoride_mcg REAL, carotene_alpha_mcg REAL,
  carotene_beta_mcg REAL, cryptoxanthin_beta_mcg REAL, folic_acid_mcg REAL,
  lutein_zeaxanthin_mcg REAL, lycopene_mcg REAL, retinol_mcg REAL, tocopherol_beta_mg REAL,
  tocopherol_delta_mg REAL, tocopherol_gamma_mg REAL, arginine_g REAL, aspartic_acid_g REAL,
  cystine_g REAL, glutamic_acid_g REAL, glycine_g REAL, histidine_g REAL, isoleucine_g REAL,
  leucine_g REAL, lysine_g REAL, methionine_g REAL, phenylalanine_g REAL, proline_g REAL,
  serine_g REAL, threonine_g REAL, tryptophan_g REAL, tyrosine_g REAL, valine_g REAL,
  fructose_g REAL, galactose_g REAL, glucose_dextrose_g REAL, lactose_g REAL, maltose_g REAL,
  sucrose_g REAL, saturated_fatty_acids_g REAL, butanoic_acid_g REAL, decanoic_acid_g REAL,
  docosanoic_acid_g REAL, pentadecanoic_acid_g REAL, dodecanoic_acid_g REAL, eicosanoic_acid_g REAL,
  heptadecanoic_acid_g REAL, hexadecanoic_acid_g REAL, hexanoic_acid_g REAL,
  octadecanoic_acid_g REAL, octanoic_acid_g REAL, tetracosanoic_acid_g REAL,
  tetradecanoic_acid_g REAL, docosenoic_acid_g REAL, eicosenoic_acid_g REAL,
  heptadecenoic_acid_g REAL, hexadecenoic_acid_g REAL, octadecenoic_acid_g REAL,
  pentadecenoic_acid_g REAL, tetradecenoic_acid_g REAL, cisciseicosadienoicn6_acid_g REAL,
  docosahexaenoicn_acid_g REAL, docosapentaenoicn_acid_g REAL, eicosadienoic_acid_g REAL,
  eicosapentaenoicn_acid_g REAL, eicosatetraenoic_acid_g REAL, octadecadienoic_acid_g REAL,
  octadecatetraenoic_acid_g REAL, octadecatrienoic_acid_g REAL, cholesterol_mg REAL,
  caffeine_mg REAL, water_g REAL, phytosterols_mg REAL, alcoholethyl_g REAL, ash_g REAL,
  dihydrophylloquinone_mcg REAL, theobromine_mg REAL);
CREATE TABLE nutrition_unit (id INTEGER PRIMARY KEY, nutrition_name TEXT, ui_name TEXT, unit TEXT, translation TEXT);
CREATE TABLE nutrition (nutrition_name TEXT, daily_values TEXT);
CREATE TABLE tbl_units (units TEXT, translation TEXT, gram_equivalent REAL, sub_type TEXT, keywords TEXT, derived_ing TEXT, base_ing TEXT);

CREATE TABLE tips (tips_msg TEXT, sub_cat TEXT, base_ingredient TEXT, status INTEGER DEFAULT 1);
CREATE TABLE benefits_tips (base_ing_id INTEGER, benefits TEXT, image TEXT);
CREATE TABLE word_of_day (message TEXT, column_name TEXT, separator TEXT, status INTEGER DEFAULT 1);
CREATE TABLE yoga (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, description TEXT, youtube_url TEXT);
CREATE TABLE yoga_type (id INTEGER PRIMARY KEY, yoga_id INTEGER, type_name TEXT, activity_id INTEGER, activity_name TEXT);
CREATE TABLE recipe_preparation_video (recipe_id INTEGER UNIQUE, youtube_url TEXT);
CREATE TABLE method_desc (_id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT);
CREATE TABLE channel_post_localized (channel_id TEXT, language TEXT, channel_name TEXT, channel_description TEXT, post_id TEXT, post_caption TEXT);
CREATE TABLE size (zip_size INTEGER);

INSERT INTO recipe (recipe_id, recipe_name, also_known_as, soundx, rating, rank, is_paid, is_veg, is_vegan, is_nonveg, beef_flag, servings, actual_time, calories_value, keto_phases,
  course, ethnicity, type_of_diet, food_type, taste_bud, eating_time, festival, appliance, action, country, continent, occasion, flavor, theme, season, base_ing, ingredients, method) VALUES
(1, 'Tomato Soup', 'tomato shorba', 'T608060301', '4.5', 90, 1, 1, 1, 0, 0, 2, '25 min', 120, '1|1|1',
  ',Soup,Starter,', ',Indian,', ',Vegetarian,Vegan,Gluten Free,', ',Vegetables,', ',Tangy,', ',Dinner,', ',Christmas,', ',Blender,Stove,', ',Boil,', ',India,', ',Asia,', ',Party,', ',Tangy,', ',Comfort Food,', ',Winter,',
  '|tomato|onion|oil|', '4 tomatoes|piece|tomato|vegetable|4,1 onion|piece|onion|vegetable|1,1 tablespoon oil|tablespoon|oil|fat|1',
  'Fry the onion in the oil. Add the tomatoes and boil for 15 minutes. Blend until smooth and serve hot.'),
(2, 'Aloo Curry', 'potato curry|aloo sabzi', 'A0703090', '4.2', 80, 1, 1, 1, 0, 0, 4, '40 min', 210, '0|0|1',
  ',Main Course,Side Dish,', ',Indian,', ',Vegetarian,Vegan,Gluten Free,', ',Vegetables,', ',Spicy,', ',Lunch,Dinner,', ',Diwali,Holi,', ',Pressure Cooker,', ',Simmer,', ',India,', ',Asia,', ',Festive,', ',Spicy,', ',Home Style,', ',All Seasons,',
  '|potato|onion|tomato|oil|', '3 potatoes|piece|potato|vegetable|3,1 onion|piece|onion|vegetable|1,2 tomatoes|piece|tomato|vegetable|2,2 tablespoons oil|tablespoon|oil|fat|2',
  'Pressure cook the potatoes and peel them. Fry the onion and tomatoes in the oil, add the potatoes and simmer for 10 minutes.'),
(3, 'Chicken Fried Rice', 'chicken rice', 'C3030829069030', '4.7', 95, 1, 0, 0, 1, 0, 2, '30 min', 450, '0|1|1',
  ',Main Course,Rice,', ',Chinese,', ',Poultry,High Protein,', ',Grains,Poultry,', ',Savory,', ',Lunch,', NULL, ',Wok,', ',Stir Fry,', ',China,', ',Asia,', ',Weekday,', ',Savory,', ',Quick,', ',All Seasons,',
  '|rice|chicken|onion|oil|', '2 cups cooked basmati rice|cup|basmati rice|grain|2,200 gram chicken breast|gram|chicken breast|poultry|200,1 onion|piece|onion|vegetable|1,1 tablespoon oil|tablespoon|oil|fat|1',
  'Stir fry the chicken in hot oil until cooked. Add the onion then the rice and toss for 3 minutes.'),
(4, 'Paneer Butter Masala', 'paneer makhani', 'P1080910609803070', '4.8', 99, 0, 1, 0, 0, 0, 3, '35 min', 380, '1|1|0',
  ',Main Course,', ',Indian,', ',Vegetarian,Gluten Free,', ',Dairy,Cheese,Nuts,', ',Creamy,', ',Dinner,', ',Diwali,', ',Stove,', ',Simmer,', ',India,', ',Asia,', ',Party,', ',Creamy,', ',Restaurant Style,', ',Winter,',
  '|paneer|tomato|cashew|', '250 gram paneer|gram|paneer|dairy|250,3 tomatoes|piece|tomato|vegetable|3,10 cashew nuts|piece|cashew nuts|nut|10',
  'Blend the tomatoes with the cashew nuts. Simmer the sauce for 10 minutes then add the paneer. Serve it with naan.'),
(5, 'Prawn Curry', 'shrimp curry', 'P19083090', '4.4', 70, 0, 0, 0, 1, 0, 3, '30 min', 300, '1|1|1',
  ',Main Course,', ',Indian,Thai,', ',Seafood,High Protein,Gluten Free,', ',Seafood,', ',Spicy,', ',Lunch,Dinner,', NULL, ',Stove,', ',Simmer,', ',Thailand,', ',Asia,', ',Weekend,', ',Spicy,', ',Coastal,', ',Summer,',
  '|prawn|onion|tomato|', '300 gram prawns|gram|prawns|seafood|300,1 onion|piece|onion|vegetable|1,2 tomatoes|piece|tomato|vegetable|2',
  'Fry the onion and tomatoes. Add the prawns and simmer until they turn pink.'),
(6, 'Cashew Rice', 'kaju pulao', 'C30309030', '4.0', 60, 0, 1, 1, 0, 0, 4, '30 min', 420, '0|0|0',
  ',Rice,Main Course,', ',Indian,', ',Vegetarian,Vegan,', ',Grains,Nuts,', ',Mild,', ',Lunch,', ',Diwali,', ',Pressure Cooker,', ',Boil,', ',India,', ',Asia,', ',Festive,', ',Mild,', ',Festive,', ',All Seasons,',
  '|rice|cashew|oil|', '1 cup basmati rice|cup|basmati rice|grain|1,15 cashew nuts|piece|cashew nuts|nut|15,1 tablespoon oil|tablespoon|oil|fat|1',
  'Toast the cashew nuts in the oil. Add the rice with two cups of water and pressure cook for two whistles.'),
(7, 'Beef Stew', 'beef casserole', 'B102360', '4.3', 75, 0, 0, 0, 1, 1, 4, '120 min', 520, '1|0|1',
  ',Main Course,', ',American,European,', ',Meat,Beef,High Protein,', ',Meat,', ',Savory,', ',Dinner,', ',Christmas,Thanksgiving,', ',Oven,', ',Bake,', ',United States,', ',North America,', ',Holiday,', ',Savory,', ',Comfort Food,', ',Winter,',
  '|beef|potato|onion|', '500 gram beef|gram|beef|meat|500,2 potatoes|piece|potato|vegetable|2,1 onion|piece|onion|vegetable|1',
  'Brown the beef and place it in a dish with the potatoes and onion. Cover with stock and bake for 2 hours.'),
(8, 'Brinjal Fry', 'baingan fry|eggplant fry', 'B1908407290', '3.9', 50, 0, 1, 1, 0, 0, 2, '20 min', 150, '0|1|1',
  ',Side Dish,Starter,', ',Indian,', ',Vegetarian,Vegan,Gluten Free,', ',Vegetables,', ',Spicy,', ',Snack,Lunch,', ',Holi,', ',Stove,', ',Fry,', ',India,', ',Asia,', ',Weekday,', ',Spicy,', ',Quick,', ',Summer,',
  '|brinjal|oil|onion|', '1 brinjal|piece|brinjal|vegetable|1,3 tablespoons oil|tablespoon|oil|fat|3,1 onion|piece|onion|vegetable|1',
  'Slice the brinjal into rounds and fry them in the oil until golden. Top with fried onion.');

INSERT INTO course (course_id, course_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(11, 'Soup', 1, 1, 1, 1, 0, 1, 1, 1), (12, 'Starter', 2, 2, 2, 2, 0, 1, 2, 2),
(13, 'Main Course', 3, 6, 3, 2, 3, 3, 3, 4), (14, 'Rice', 4, 2, 1, 1, 1, 0, 1, 1),
(16, 'Side Dish', 5, 2, 2, 2, 0, 0, 1, 2);
INSERT INTO ethnicity (ethnicity_id, ethnicity_name, ethnicity_group, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Indian', 'Asian', 1, 6, 5, 4, 1, 3, 4, 4), (2, 'Chinese', 'Asian', 2, 1, 0, 0, 1, 0, 1, 1),
(3, 'Thai', 'Asian', 3, 1, 0, 0, 1, 1, 1, 1), (4, 'American', 'Western', 4, 1, 0, 0, 1, 1, 0, 1),
(5, 'European', 'Western', 5, 1, 0, 0, 1, 1, 0, 1);
INSERT INTO type_of_diet (type_of_diet_id, type_of_diet_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Vegetarian', 1, 5, 5, 4, 0, 2, 3, 3), (2, 'Vegan', 2, 4, 4, 4, 0, 1, 2, 3),
(3, 'Gluten Free', 3, 5, 4, 3, 1, 3, 4, 4), (4, 'High Protein', 4, 3, 0, 0, 3, 2, 2, 3),
(5, 'Meat', 5, 1, 0, 0, 1, 1, 0, 1), (6, 'Poultry', 6, 1, 0, 0, 1, 0, 1, 1),
(7, 'Seafood', 7, 1, 0, 0, 1, 1, 1, 1), (8, 'Beef', 8, 1, 0, 0, 1, 1, 0, 1),
(9, 'Pork', 9, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO food_type (food_type_id, food_type_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Vegetables', 1, 3, 3, 3, 0, 1, 2, 3), (2, 'Grains', 2, 2, 1, 1, 1, 0, 1, 1),
(3, 'Poultry', 3, 1, 0, 0, 1, 0, 1, 1), (4, 'Meat', 4, 1, 0, 0, 1, 1, 0, 1),
(6, 'Seafood', 5, 1, 0, 0, 1, 1, 1, 1), (8, 'Dairy', 6, 1, 1, 0, 0, 1, 1, 0),
(9, 'Cheese', 7, 1, 1, 0, 0, 1, 1, 0), (52, 'Nuts', 8, 2, 2, 1, 0, 1, 1, 0);
INSERT INTO taste_bud (taste_bud_id, taste_bud_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Spicy', 1, 3, 2, 2, 1, 1, 2, 3), (2, 'Tangy', 2, 1, 1, 1, 0, 1, 1, 1),
(3, 'Savory', 3, 2, 0, 0, 2, 1, 1, 2), (4, 'Creamy', 4, 1, 1, 0, 0, 1, 1, 0),
(5, 'Mild', 5, 1, 1, 1, 0, 0, 0, 0);
INSERT INTO eating_time (eating_time_id, eating_time_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Breakfast', 1, 0, 0, 0, 0, 0, 0, 0), (2, 'Lunch', 2, 5, 3, 3, 2, 1, 3, 4),
(3, 'Dinner', 3, 5, 3, 2, 2, 4, 3, 4), (4, 'Snack', 4, 1, 1, 1, 0, 0, 1, 1);
INSERT INTO festival (festival_id, festival_name, festival_type, impact, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Christmas', 'Religious', 'global', 1, 2, 1, 1, 1, 2, 1, 2),
(2, 'Diwali', 'Religious', 'regional', 2, 3, 3, 2, 0, 1, 1, 1),
(3, 'Holi', 'Religious', 'regional', 3, 2, 2, 2, 0, 0, 1, 2),
(4, 'Thanksgiving', 'Cultural', 'regional', 4, 1, 0, 0, 1, 1, 0, 1);
INSERT INTO appliance (appliance_id, appliance_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Pressure Cooker', 1, 2, 2, 2, 0, 0, 0, 1), (2, 'Blender', 2, 1, 1, 1, 0, 1, 1, 1),
(3, 'Wok', 3, 1, 0, 0, 1, 0, 1, 1), (4, 'Oven', 4, 1, 0, 0, 1, 1, 0, 1),
(5, 'Stove', 5, 4, 3, 2, 1, 3, 4, 3);
INSERT INTO action (action_id, action_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Boil', 1, 2, 2, 2, 0, 1, 1, 1), (2, 'Fry', 2, 1, 1, 1, 0, 0, 1, 1),
(3, 'Stir Fry', 3, 1, 0, 0, 1, 0, 1, 1), (4, 'Simmer', 4, 3, 2, 1, 1, 2, 2, 2),
(5, 'Bake', 5, 1, 0, 0, 1, 1, 0, 1);
INSERT INTO country (country_name) VALUES ('India'), ('China'), ('Thailand'), ('United Kingdom'), ('United States');

INSERT INTO category (cat_id, category_name, table_name, [order]) VALUES
(1, 'Course', 'course', 1), (2, 'Cuisine', 'ethnicity', 2), (3, 'Diet', 'type_of_diet', 3), (4, 'Food Type', 'food_type', 4),
(5, 'Taste', 'taste_bud', 5), (6, 'Meal Time', 'eating_time', 6), (7, 'Festival', 'festival', 7);
INSERT INTO home_category (cat_id, home_category_name, home_category_name_english, table_name, [order]) VALUES
(1, 'Cuisines', 'Cuisines', 'ethnicity', 1), (2, 'Courses', 'Courses', 'course', 2), (3, 'Diets', 'Diets', 'type_of_diet', 3),
(4, 'Festivals', 'Festivals', 'festival', 4), (5, 'Appliances', 'Appliances', 'appliance', 5);

INSERT INTO base_ingredient (id, base_ing_name, ing_type, ing_sub_type, rich_value, also_known_as, language_id, beef_flag, pork_flag) VALUES
(1, 'rice', 'Grain', 'cereal', 'Carbohydrate', 'chawal:hindi', NULL, 0, 0),
(2, 'onion', 'Vegetable', 'bulb', 'Vitamin C', 'pyaz:hindi, shallot', 2, 0, 0),
(3, 'tomato', 'Vegetable', 'fruit', 'Vitamin C', 'tamatar:hindi, tomate:french', NULL, 0, 0),
(4, 'potato', 'Vegetable', 'tuber', 'Potassium', 'aloo:hindi, spud', 1, 0, 0),
(5, 'chicken', 'Poultry', 'chicken', 'Protein', 'murgh:hindi, poulet:french', NULL, 0, 0),
(6, 'paneer', 'Dairy', 'cheese', 'Calcium', 'cottage cheese', NULL, 0, 0),
(7, 'cashew', 'Nut', 'nut', 'Magnesium', 'kaju:hindi', NULL, 0, 0),
(8, 'prawn', 'Seafood', 'shellfish', 'Protein', 'shrimp, jhinga:hindi', NULL, 0, 0),
(9, 'beef', 'Meat', 'red meat', 'Iron', NULL, NULL, 1, 0),
(10, 'pork', 'Meat', 'red meat', 'Thiamine', NULL, NULL, 0, 1),
(11, 'oil', 'Fat', 'oil', NULL, 'cooking oil', NULL, 0, 0),
(12, 'brinjal', 'Vegetable', 'fruit', 'Fiber', 'eggplant, aubergine', NULL, 0, 0);
INSERT INTO ingredient (ingredient_id, ingredient_name) VALUES
(1, 'basmati rice'), (2, 'onion'), (3, 'tomato'), (4, 'potato'), (5, 'chicken breast'), (6, 'paneer'),
(7, 'cashew nuts'), (8, 'prawns'), (9, 'beef'), (10, 'pork'), (11, 'oil'), (12, 'brinjal');
INSERT INTO actual_xref_base_ingredient (actual_ing_id, base_ing_id) VALUES
(1, 1), (2, 2), (3, 3), (4, 4), (5, 5), (6, 6), (7, 7), (8, 8), (9, 9), (10, 10), (11, 11), (12, 12);
INSERT INTO ld_word (language_id, meaning) VALUES (1, 'aloo'), (2, 'pyaz');

INSERT INTO base_ingredient_nutritional_value (base_ing_id, calories, carbohydrate_g, fiber_g, sugars_g, protein_g, fat_g, vitamin_C_mg, potassium_mg, water_g) VALUES
(1, 130, 28.2, 0.4, 0.1, 2.7, 0.3, 0, 35, 68.4), (2, 40, 9.3, 1.7, 4.2, 1.1, 0.1, 7.4, 146, 89.1),
(3, 18, 3.9, 1.2, 2.6, 0.9, 0.2, 13.7, 237, 94.5), (4, 77, 17.5, 2.2, 0.8, 2, 0.1, 19.7, 425, 79.3),
(5, 165, 0, 0, 0, 31, 3.6, 0, 256, 65.3), (6, 265, 1.2, 0, 1.2, 18.3, 20.8, 0, 100, 50),
(7, 553, 30.2, 3.3, 5.9, 18.2, 43.9, 0.5, 660, 5.2), (8, 99, 0.2, 0, 0, 24, 0.3, 0, 259, 75.9);
INSERT INTO nutrition_unit (id, nutrition_name, ui_name, unit, translation) VALUES
(1, 'calories', 'Calories', 'kcal', 'kcal'), (2, 'carbohydrate_g', 'Carbohydrate', 'g', 'g'), (3, 'fiber_g', 'Fiber', 'g', 'g'),
(4, 'sugars_g', 'Sugars', 'g', 'g'), (5, 'protein_g', 'Protein', 'g', 'g'), (6, 'fat_g', 'Fat', 'g', 'g'),
(7, 'vitamin_C_mg', 'Vitamin C', 'mg', 'mg'), (8, 'potassium_mg', 'Potassium', 'mg', 'mg'), (9, 'water_g', NULL, 'g', 'g');
INSERT INTO nutrition (nutrition_name, daily_values) VALUES
('calories', '2000'), ('carbohydrate_g', '275'), ('fiber_g', '28'), ('sugars_g', '50'), ('protein_g', '50'),
('fat_g', '78'), ('vitamin_C_mg', '90'), ('potassium_mg', '4700'), ('water_g', '');
INSERT INTO tbl_units (units, translation, gram_equivalent, sub_type) VALUES
('cup', 'cup', 240, 'volume'), ('tablespoon', 'tablespoon', 15, 'volume'), ('teaspoon', 'teaspoon', 5, 'volume'),
('ml', 'ml', 1, 'volume'), ('litre', 'litre', 1000, 'volume'), ('gram', 'gram', 1, 'weight'), ('kg', 'kg', 1000, 'weight'),
('piece', 'piece', 0, 'count'), ('as required', 'as required', 0, NULL);

INSERT INTO tips (tips_msg, sub_cat, base_ingredient) VALUES
('Add a pinch of salt to onions to help them brown faster.', 'Cooking', ',onion,'),
('Soak rice for 20 minutes before cooking for fluffier grains.', 'Cooking', ',rice,'),
('Boil potatoes in salted water so they are seasoned all the way through.', 'Cooking', ',potato,'),
('Blanch tomatoes for a minute and the skins slip off easily.', 'Cooking', ',tomato,'),
('Toast cashews in a dry pan to bring out their flavour.', 'Cooking', ',cashew,'),
('Pat chicken dry before frying so it browns instead of steaming.', 'Cooking', ',chicken,'),
('Cook prawns only until they turn pink or they become rubbery.', 'Cooking', ',prawn,'),
('Store onions and potatoes apart so both keep longer.', 'Storage', ',onion,potato,'),
('Keep tomatoes at room temperature for the best flavour.', 'Storage', ',tomato,'),
('Wrap paneer in a damp cloth to keep it soft in the fridge.', 'Storage', ',paneer,');
INSERT INTO benefits_tips (base_ing_id, benefits) VALUES
(3, 'Tomatoes are rich in vitamin C and lycopene.'), (3, 'Tomatoes are low in calories and high in water.'),
(2, 'Onions contain antioxidants and vitamin C.'), (2, 'Onions add flavour without adding fat.'),
(4, 'Potatoes are a good source of potassium.');
INSERT INTO word_of_day (message, column_name, separator) VALUES
('Taste of the day', 'taste_bud', ': '), ('Cuisine of the day', 'ethnicity', ': ');

INSERT INTO yoga (id, name, description, youtube_url) VALUES
(7, 'Sun Salutation', 'A flowing sequence of twelve poses that warms up the whole body.', 'yoga-sun-salutation'),
(11, 'Child Pose', 'A resting pose that stretches the back and hips.', 'yoga-child-pose'),
(16, 'Cobra Pose', 'A back bend that strengthens the spine.', NULL),
(20, 'Tree Pose', 'A standing balance on one leg.', 'yoga-tree-pose'),
(21, 'Boat Pose', 'A seated balance that works the belly.\n\tHold for five breaths.', 'yoga-boat-pose'),
(22, 'Bridge Pose', 'A hip lift that strengthens the back and glutes.', 'yoga-bridge-pose'),
(23, 'Plank Pose', 'A straight-body hold that strengthens the arms and core.', 'yoga-plank-pose');
INSERT INTO yoga_type (id, yoga_id, type_name, activity_id, activity_name) VALUES
(1, 16, 'Belly', 1, 'Body Focus'), (2, 21, 'Belly', 1, 'Body Focus'), (3, 22, 'Butt', 1, 'Body Focus'),
(4, 20, 'Leg', 1, 'Body Focus'), (5, 22, 'Leg', 1, 'Body Focus'), (6, 23, 'Arms', 1, 'Body Focus'),
(7, 7, 'Sunrise Yoga', 2, 'Daily'), (8, 23, 'Sunrise Yoga', 2, 'Daily'), (9, 11, 'Bedtime Yoga', 2, 'Daily'),
(10, 16, 'Bedtime Yoga', 2, 'Daily'), (11, 7, 'Arms', 1, 'Body Focus'), (12, 20, 'Butt', 1, 'Body Focus');
INSERT INTO recipe_preparation_video (recipe_id, youtube_url) VALUES (1, 'recipe-tomato-soup'), (3, 'recipe-chicken-fried-rice');
INSERT INTO channel_post_localized (channel_id, language, channel_name, channel_description, post_id, post_caption) VALUES
('Z8lCzNFUQTSJ65JOSFFXbrVd1gf2', 'english', 'Recipe Kitchen', 'Everyday recipes from our kitchen.', 'post1', 'Tomato soup for a cold evening.'),
('Z8lCzNFUQTSJ65JOSFFXbrVd1gf2', 'english', 'Recipe Kitchen', 'Everyday recipes from our kitchen.', 'post2', 'Aloo curry in forty minutes.'),
('taSXGO8CKmXeB15rXjlN8wlVWeP2', 'english', 'Healthy Plates', 'Light meals and tips.', 'post3', 'Brinjal fry with little oil.'),
('taSXGO8CKmXeB15rXjlN8wlVWeP2', 'english', 'Healthy Plates', 'Light meals and tips.', 'post4', 'Prawn curry the coastal way.');
INSERT INTO size (zip_size) VALUES (1);
