-- The Spanish recipe data of the language module language_spanish: rows only, on the schema of
-- assets/db/dorbeno.sql (DataHelper builds dorbeno.db from both).
INSERT INTO recipe (recipe_id, recipe_name, soundx, rating, rank, is_veg, is_vegan, is_nonveg, servings, actual_time, calories_value, keto_phases,
  course, ethnicity, type_of_diet, food_type, festival, appliance, base_ing, ingredients, method) VALUES
(1, 'Sopa de Tomate', 'S1030503', '4.5', 90, 1, 1, 0, 2, '25 min', 120, '1|1|1', ',Sopa,', ',India,', ',Vegetariana,', ',Verduras,', ',Navidad,', ',Olla,',
  '|tomato|onion|', '4 tomates|piece|tomato|vegetable|4,1 cebolla|piece|onion|vegetable|1', 'Sofríe la cebolla, añade los tomates y hierve 15 minutos.'),
(2, 'Curry de Patata', 'C6030103', '4.2', 80, 1, 1, 0, 4, '40 min', 210, '0|0|1', ',Plato Principal,', ',India,', ',Vegetariana,', ',Verduras,', NULL, ',Olla,',
  '|potato|onion|', '3 patatas|piece|potato|vegetable|3,1 cebolla|piece|onion|vegetable|1', 'Cuece las patatas y cocínalas con la cebolla 10 minutos.'),
(3, 'Arroz Frito con Pollo', 'A6010503', '4.7', 95, 0, 0, 1, 2, '30 min', 450, '0|1|1', ',Plato Principal,', ',China,', ',Aves,', ',Aves,', ',Navidad,', ',Wok,',
  '|rice|chicken|', '2 tazas de arroz|cup|basmati rice|grain|2,200 gramos de pollo|gram|chicken breast|poultry|200', 'Saltea el pollo, añade el arroz y mezcla 3 minutos.');
INSERT INTO course (course_id, course_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(11, 'Sopa', 1, 1, 1, 1, 0, 1, 1, 1), (13, 'Plato Principal', 2, 2, 1, 1, 1, 0, 1, 2);
INSERT INTO ethnicity (ethnicity_id, ethnicity_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'India', 1, 2, 2, 2, 0, 1, 1, 2), (2, 'China', 2, 1, 0, 0, 1, 0, 1, 1);
INSERT INTO type_of_diet (type_of_diet_id, type_of_diet_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Vegetariana', 1, 2, 2, 2, 0, 1, 1, 2), (6, 'Aves', 2, 1, 0, 0, 1, 0, 1, 1);
INSERT INTO food_type (food_type_id, food_type_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Verduras', 1, 2, 2, 2, 0, 1, 1, 2), (3, 'Aves', 2, 1, 0, 0, 1, 0, 1, 1), (6, 'Mariscos', 3, 0, 0, 0, 0, 0, 0, 0),
(8, 'Lácteos', 4, 0, 0, 0, 0, 0, 0, 0), (52, 'Frutos secos', 5, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO festival (festival_id, festival_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Navidad', 1, 2, 1, 1, 1, 1, 2, 2), (2, 'Año Nuevo', 2, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO appliance (appliance_id, appliance_name, [order], recipe_count, recipe_count_veg, recipe_count_vegan, recipe_count_non_veg, keto_phase_1_count, keto_phase_2_count, keto_phase_3_count) VALUES
(1, 'Olla', 1, 2, 2, 2, 0, 1, 1, 2), (2, 'Wok', 2, 1, 0, 0, 1, 0, 1, 1);
INSERT INTO category (cat_id, category_name, table_name, [order]) VALUES
(1, 'Plato', 'course', 1), (2, 'Cocina', 'ethnicity', 2), (3, 'Dieta', 'type_of_diet', 3), (4, 'Tipo de alimento', 'food_type', 4);
INSERT INTO home_category (cat_id, home_category_name, home_category_name_english, table_name, [order]) VALUES
(1, 'Cocinas', 'Cuisines', 'ethnicity', 1), (2, 'Platos', 'Courses', 'course', 2), (3, 'Dietas', 'Diets', 'type_of_diet', 3),
(4, 'Fiestas', 'Festivals', 'festival', 4);
INSERT INTO base_ingredient (id, base_ing_name, ing_type, ing_sub_type) VALUES
(1, 'rice', 'Grain', 'cereal'), (2, 'onion', 'Vegetable', 'bulb'), (3, 'tomato', 'Vegetable', 'fruit'), (4, 'potato', 'Vegetable', 'tuber'), (5, 'chicken', 'Poultry', 'chicken');
INSERT INTO ingredient (ingredient_id, ingredient_name) VALUES (1, 'arroz basmati'), (2, 'cebolla'), (3, 'tomate'), (4, 'patata'), (5, 'pechuga de pollo');
INSERT INTO actual_xref_base_ingredient (actual_ing_id, base_ing_id) VALUES (1, 1), (2, 2), (3, 3), (4, 4), (5, 5);
INSERT INTO tbl_units (units, translation, gram_equivalent, sub_type) VALUES ('cup', 'taza', 240, 'volume'), ('gram', 'gramo', 1, 'weight'), ('piece', 'pieza', 0, 'count');
INSERT INTO yoga (id, name, description, youtube_url) VALUES
(7, 'Saludo al Sol', 'Una secuencia de doce posturas que calienta todo el cuerpo.', 'yoga-sun-salutation'),
(11, 'Postura del Niño', 'Una postura de descanso que estira la espalda.', 'yoga-child-pose');
INSERT INTO yoga_type (id, yoga_id, type_name, activity_id, activity_name) VALUES (1, 7, 'Mañana', 2, 'Daily'), (2, 11, 'Espalda', 1, 'Body Focus');
INSERT INTO size (zip_size) VALUES (1);
